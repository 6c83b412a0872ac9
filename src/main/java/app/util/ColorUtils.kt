/*
 * Holds stateless helpers for sRGB gamma conversion and blending of packed ARGB colors, for
 * listing package fragments of a PackageFragmentProvider with a faster path on
 * PackageFragmentProviderOptimized, and for opening URLs by view intent or custom tab. blendColors
 * passes each color channel through srgbToLinear, ColorLerp.lerp and linearToSrgb before
 * repacking.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import app.util.ColorLerp
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProviderOptimized
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProvider
import kotlin.math.pow
import kotlin.reflect.jvm.internal.impl.name.FqName

object ColorUtils {
    fun srgbToLinear(c: Float): Float {
        // Below the threshold the curve is linear, so 0.04 gives 0.04 / 12.92 ≈ 0.0031; above it a
        // power applies, so 0.5 gives about 0.214.
        return if (c <= 0.04045f) c / 12.92f else ((c + 0.055f) / 1.055f).pow(2.4f)
    }

    // The gamma curve is evaluated in double precision and narrowed at the end.
    fun linearToSrgb(c: Float): Float {
        // Inverse of srgbToLinear, so 0.214 maps back to about 0.5; the exponent 1 / 2.4 is
        // divided in Float before being widened.
        return if (c <= 0.0031308f) c * 12.92f else (c.toDouble().pow((1.0f / 2.4f).toDouble()) * 1.055f - 0.055f).toFloat()
    }

    // Interpolates two ARGB colors; the color channels are blended in linear space, alpha as is.
    fun blendColors(f: Float, color1: Int, color2: Int): Int {
        // The 255 mask drops the sign bits that shr copies in, so an alpha byte of 0x80 reads as
        // 128 / 255 ≈ 0.502 and not as a negative value.
        val a0 = (color1 shr 24 and 255) / 255.0f
        val r0 = srgbToLinear((color1 shr 16 and 255) / 255.0f)
        val g0 = srgbToLinear((color1 shr 8 and 255) / 255.0f)
        val b0 = srgbToLinear((color1 and 255) / 255.0f)
        val r1 = srgbToLinear((color2 shr 16 and 255) / 255.0f)
        val g1 = srgbToLinear((color2 shr 8 and 255) / 255.0f)
        val b1 = srgbToLinear((color2 and 255) / 255.0f)
        val a1 = (color2 shr 24 and 255) / 255.0f
        val a = ColorLerp.lerp(a1, a0, f, a0)
        val r = ColorLerp.lerp(r1, r0, f, r0)
        val g = ColorLerp.lerp(g1, g0, f, g0)
        val b = ColorLerp.lerp(b1, b0, f, b0)
        val redSrgb = linearToSrgb(r) * 255.0f
        val greenSrgb = linearToSrgb(g) * 255.0f
        val blueSrgb = linearToSrgb(b) * 255.0f
        // Each channel is rounded back to 0..255 and repacked; an alpha of 255 shifted by 24 sets
        // the sign bit, which is the usual form of an opaque ARGB Int.
        return (Math.round(a * 255.0f) shl 24) or (Math.round(redSrgb) shl 16) or (Math.round(greenSrgb) shl 8) or Math.round(blueSrgb)
    }

    fun getPackageFragments(v: PackageFragmentProvider, fqName: FqName): List<PackageFragmentDescriptor> {
        val packageFragments = mutableListOf<PackageFragmentDescriptor>()
        collectPackageFragments(v, fqName, packageFragments)
        return packageFragments
    }

    // Lets the provider collect the fragments itself when it supports that.
    fun collectPackageFragments(
        v: PackageFragmentProvider,
        fqName: FqName,
        packageFragments: MutableCollection<PackageFragmentDescriptor>
    ) {
        if (v is PackageFragmentProviderOptimized) {
            v.collectPackageFragments(fqName, packageFragments)
        } else {
            packageFragments.addAll(v.getPackageFragments(fqName))
        }
    }

    fun isPackageEmpty(v: PackageFragmentProvider, fqName: FqName): Boolean {
        // The optimized provider answers directly; otherwise the whole fragment list is built just
        // to test it for emptiness.
        return if (v is PackageFragmentProviderOptimized) v.isEmpty(fqName) else getPackageFragments(v, fqName).isEmpty()
    }

    @JvmStatic
    fun openUri(activity: Activity, uriString: String) {
        val uri = Uri.parse(uriString)
        // Only URIs with a path are opened, so an opaque one such as tel:123, whose path is null,
        // is skipped without error.
        if (uri?.path != null) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }

    /** Opens [url] in the device's browser, outside the app; nothing without a context. */
    @JvmStatic
    fun openExternalUrl(context: Context?, url: String) {
        if (context == null) return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (context !is Activity) {
            // Android throws when an activity is started from a context that is not an Activity
            // unless this new-task flag is set.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    /** Opens [url] in a browser tab shown over the app (a custom tab); nothing without an activity. */
    @JvmStatic
    fun openInApp(activity: Activity?, url: String) {
        if (activity == null) return
        CustomTabsIntent.Builder().build().launchUrl(activity, Uri.parse(url))
    }
}
