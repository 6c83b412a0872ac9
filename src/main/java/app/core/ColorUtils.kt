package app.core

import androidx.annotation.ColorInt
import anssi.AnssiCurves
import base.Outcome
import builtins.BuiltIns
import checks.DescriptorChecks
import app.animation.ValueWrapper
import kotlin.coroutines.Continuation
import custom.CustomCurves
import gm.GmCurves
import gost.GostCurves
import impl.ValueParameterImpl
import java.util.regex.Matcher
import java.util.regex.Pattern
import javascopes.StaticClassScope
import job.SalePageExtraErrorConsumer
import job.SalePageQueryErrorConsumer
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.ValueParameter
import nist.NistCurves
import org.spongycastle.asn1.ASN1ObjectIdentifier
import kotlin.reflect.jvm.internal.impl.load.java.descriptors.ValueParameterData
import res.ShopHomeResourceIds
import resolve.ResolveUtils
import sec.SecCurves
import spec.NamedCurveSpec
import teletrust.TeleTrustCurves
import text.Strings
import promotion2.CurveParameters
import promotion2.CurveParametersHolder
import promotion2.X962Curves

/**
 * Utility class for theme colors, named curve lookup and assorted type helpers.
 */
object ColorUtils {

    /**
     * Builds the message for a value the type checker context can't handle.
     */
    @JvmStatic
    fun unhandledTypeMessage(value: Any): String =
        "ClassicTypeCheckerContext couldn't handle ${value::class} $value"

    /**
     * Creates new value parameters for [newOwner], pairing each new type with the old parameter at the same position.
     */
    @JvmStatic
    fun copyValueParameters(
        newValueParametersTypes: Collection<ValueParameterData>,
        oldValueParameters: Collection<ValueParameter>,
        newOwner: kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
    ): List<ValueParameter> {
        newValueParametersTypes.size
        oldValueParameters.size
        // zip stops at the shorter collection, so extra entries on either side are dropped. Each
        // new parameter takes its index, annotations and name from the old one and its type from
        // the new data.
        return newValueParametersTypes.zip(oldValueParameters).map { (newParameter, oldParameter) ->
            ValueParameterImpl(
                newOwner,
                null,
                oldParameter.index(),
                oldParameter.annotations,
                oldParameter.name,
                newParameter.type,
                newParameter.declaresDefaultValue,
                oldParameter.isCrossinline(),
                oldParameter.isNoinline(),
                if (oldParameter.varargElementType() != null) {
                    // A vararg parameter gets its element type again from the new array type.
                    ResolveUtils.moduleOf(newOwner).builtIns().arrayElementType(newParameter.type)
                } else {
                    null
                },
                oldParameter.source
            )
        }
    }

    /**
     * Retrieves a hexadecimal color value (in Int format) for borders.
     *
     * @return The border color integer.
     */
    @JvmStatic
    @ColorInt
    fun getBorderStyleColor(): Int = ValueWrapper.getInstance().resources.getColor(ShopHomeResourceIds.color_borderstyle)

    /**
     * Retrieves a hexadecimal color value (in Int format) for header backgrounds.
     *
     * @return The header background color integer.
     */
    @JvmStatic
    @ColorInt
    fun getHeaderBackgroundColor(): Int = ValueWrapper.getInstance().resources.getColor(ShopHomeResourceIds.bg_common_header)

    /**
     * Retrieves a hexadecimal color value (in Int format) for side badge font.
     *
     * @return The side badge font color integer.
     */
    @JvmStatic
    @ColorInt
    fun getSideBadgeFontColor(): Int = ValueWrapper.getInstance().resources.getColor(ShopHomeResourceIds.font_side_badge)

    /**
     * Retrieves a hexadecimal color value (in Int format) for body backgrounds.
     *
     * @return The body background color integer.
     */
    @JvmStatic
    @ColorInt
    fun getBodyBackgroundColor(): Int = ValueWrapper.getInstance().resources.getColor(ShopHomeResourceIds.bg_body)

    /**
     * Retrieves a hexadecimal color value (in Int format) for navigation backgrounds.
     *
     * @return The navigation background color integer.
     */
    @JvmStatic
    @ColorInt
    fun getNaviBackgroundColor(): Int = ValueWrapper.getInstance().resources.getColor(ShopHomeResourceIds.bg_navi)

    /**
     * Retrieves a hexadecimal color value (in Int format) for navigation fonts.
     *
     * @return The navigation font color integer.
     */
    @JvmStatic
    @ColorInt
    fun getNaviFontColor(): Int = ValueWrapper.getInstance().resources.getColor(ShopHomeResourceIds.font_navi)

    /**
     * Retrieves a hexadecimal color value (in Int format) for navigation icon backgrounds.
     *
     * @return The navigation icon background color integer.
     */
    @JvmStatic
    @ColorInt
    fun getNaviIconBackgroundColor(): Int = ValueWrapper.getInstance().resources.getColor(ShopHomeResourceIds.bg_navi_icon)

    /**
     * Retrieves a hexadecimal color value (in Int format) for side member backgrounds.
     *
     * @return The side member background color integer.
     */
    @JvmStatic
    @ColorInt
    fun getSideMemberBackgroundColor(): Int = ValueWrapper.getInstance().resources.getColor(ShopHomeResourceIds.bg_side_member)

    /**
     * Retrieves a hexadecimal color value (in Int format) for navigation bar lines.
     *
     * @return The navigation bar line color integer.
     */
    @JvmStatic
    @ColorInt
    fun getNaviBarLineColor(): Int = ValueWrapper.getInstance().resources.getColor(ShopHomeResourceIds.bg_navi_barline)

    /**
     * Looks up the parameters of a named elliptic curve in the known curve registries,
     * accepting either a curve name or an OID string.
     *
     * @param curveName the curve name or OID.
     * @return the curve spec, or null if the curve is unknown.
     */
    @JvmStatic
    fun lookupCurveByName(curveName: String): NamedCurveSpec? {
        // Registries are tried in order (custom by name, custom by OID, X9.62, SEC, NIST,
        // TeleTrust, ANSSI, GM, then GOST by OID), and the first match wins.
        val customHolder = CustomCurves.byName[Strings.toLowerCase(curveName)] as CurveParametersHolder?
        var parameters: CurveParameters? = customHolder?.parameters()
        if (parameters == null) {
            try {
                // A string that is not an OID throws IllegalArgumentException here and falls
                // through to the name lookups.
                val oid = ASN1ObjectIdentifier(curveName)
                val holder = CustomCurves.byOid[oid] as CurveParametersHolder?
                parameters = holder?.parameters()
            } catch (ignored: IllegalArgumentException) {
            }
            if (parameters == null) {
                val x962Oid = X962Curves.oidsByName[Strings.toLowerCase(curveName)] as ASN1ObjectIdentifier?
                val x962Holder = if (x962Oid != null) X962Curves.holdersByOid[x962Oid] as CurveParametersHolder? else null
                parameters = x962Holder?.parameters()
                if (parameters == null) {
                    val secOid = SecCurves.oidsByName[Strings.toLowerCase(curveName)] as ASN1ObjectIdentifier?
                    parameters = if (secOid == null) null else SecCurves.byOid(secOid)
                }
                if (parameters == null) {
                    // These names are registered in upper case
                    val chars = curveName.toCharArray()
                    // Only ASCII a-z is uppercased, so the result does not depend on the locale;
                    // the original string is reused when nothing changed.
                    var changed = false
                    for (index in chars.indices) {
                        val ch = chars[index]
                        if (ch in 'a'..'z') {
                            chars[index] = 'A' + (ch - 'a')
                            changed = true
                        }
                    }
                    val nistOid = NistCurves.oidsByName[if (changed) String(chars) else curveName] as ASN1ObjectIdentifier?
                    parameters = if (nistOid != null) SecCurves.byOid(nistOid) else null
                }
                if (parameters == null) {
                    val teleTrustOid = TeleTrustCurves.oidsByName[Strings.toLowerCase(curveName)] as ASN1ObjectIdentifier?
                    parameters = if (teleTrustOid != null) {
                        (TeleTrustCurves.holdersByOid[teleTrustOid] as CurveParametersHolder?)?.parameters()
                    } else {
                        null
                    }
                }
                if (parameters == null) {
                    val anssiOid = AnssiCurves.oidsByName[Strings.toLowerCase(curveName)] as ASN1ObjectIdentifier?
                    parameters = if (anssiOid != null) {
                        (AnssiCurves.holdersByOid[anssiOid] as CurveParametersHolder?)?.parameters()
                    } else {
                        null
                    }
                }
                if (parameters == null) {
                    val gmOid = GmCurves.oidsByName[Strings.toLowerCase(curveName)] as ASN1ObjectIdentifier?
                    parameters = if (gmOid != null) {
                        (GmCurves.holdersByOid[gmOid] as CurveParametersHolder?)?.parameters()
                    } else {
                        null
                    }
                }
                if (parameters == null) {
                    try {
                        // GOST curves are found only by OID; a name that is not an OID is ignored
                        // here and leads to a null result.
                        parameters = GostCurves.byOid(ASN1ObjectIdentifier(curveName))
                    } catch (ignored: IllegalArgumentException) {
                    }
                }
            }
        }
        if (parameters == null) {
            return null
        }
        val curve = parameters.curve
        val encodedPoint = parameters.basePoint
        // The base point is decoded lazily and cached on first use
        val point = synchronized(encodedPoint) {
            if (encodedPoint.point == null) {
                encodedPoint.point = encodedPoint.curve.decodePoint(encodedPoint.encoding.octets).normalize()
            }
            encodedPoint.point
        }
        // The spec keeps the name exactly as the caller passed it, in its original case or as an
        // OID.
        return NamedCurveSpec(curveName, curve, point, parameters.order, parameters.cofactor, parameters.seed)
    }

    /**
     * Finds the static scope of the nearest superclass that has one.
     */
    @JvmStatic
    fun ClassDescriptor.parentStaticScope(): StaticClassScope? {
        val iterator = defaultType().typeConstructor().supertypes().iterator()
        var superClass: ClassDescriptor? = null
        while (iterator.hasNext()) {
            val supertype = iterator.next()
            // Any is skipped because it is never the superclass being searched for.
            if (BuiltIns.isAnyType(supertype)) {
                continue
            }
            val classifier = supertype.typeConstructor().declaration()
            // The first supertype whose declaration is a class type is taken as the superclass.
            if (DescriptorChecks.isClassType(classifier)) {
                superClass = classifier as ClassDescriptor
                break
            }
        }
        if (superClass == null) {
            return null
        }
        val scope = superClass.staticScope()
        // Walks up the superclass chain until a StaticClassScope is found and returns null once no
        // superclass remains.
        return scope as? StaticClassScope ?: superClass.parentStaticScope()
    }

    /**
     * Retrieves a hexadecimal color value (in Int format) for price font display.
     *
     * @return The price font color integer.
     */
    @JvmStatic
    @ColorInt
    fun getPriceFontColor(): Int = ValueWrapper.getInstance().resources.getColor(ShopHomeResourceIds.font_color_price)

    /**
     * Retrieves a hexadecimal color value (in Int format) for tab item list font.
     *
     * @return The tab item list font color integer.
     */
    @JvmStatic
    @ColorInt
    fun getTabItemListFontColor(): Int = ValueWrapper.getInstance().resources.getColor(ShopHomeResourceIds.font_tab_itemlist)

    /**
     * Retrieves a hexadecimal color value (in Int format) for navigation triangle background.
     *
     * @return The navigation triangle background color integer.
     */
    @JvmStatic
    @ColorInt
    fun getNaviTriangleBackgroundColor(): Int = ValueWrapper.getInstance().resources.getColor(ShopHomeResourceIds.bg_navi_triangle_bytitle)

    /**
     * Checks whether the value is a color written as # followed by six hex digits.
     *
     * @param value color value
     * @return boolean result
     */
    @JvmStatic
    fun isHexColor(value: String): Boolean {
        // matches() requires the whole string, so "#1a2B3c" passes while "#abc" and "#FF1a2B3c"
        // fail.
        val regex = "#([A-F]|[a-f]|[0-9]){6}"
        val p: Pattern = Pattern.compile(regex)
        val m: Matcher = p.matcher(value)
        return m.matches()
    }

    /**
     * Turns an exceptionally completed state back into a failed result; other states pass through.
     */
    @JvmStatic
    fun <T> unwrapResult(result: Any?, continuation: Continuation<in T>): Any? =
        if (result is SalePageExtraErrorConsumer) toFailure(result.cause) else result

    /**
     * Turns a result into a completion state, attaching [onWrappedError] to successful values.
     */
    @JvmStatic
    fun <T> wrapResult(result: Any?, onWrappedError: ((Throwable) -> Unit)?): Any? {
        val exception = Outcome.exceptionOrNull(result)
        return if (exception == null) {
            // A successful value is only wrapped when there is a handler to attach.
            if (onWrappedError != null) SalePageQueryErrorConsumer(result, onWrappedError) else result
        } else {
            // A failure becomes an exceptional state, and onWrappedError is not kept.
            SalePageExtraErrorConsumer(exception, false, 2)
        }
    }
}
