package app.core

import androidx.annotation.ColorInt
import androidx.annotation.FloatRange
import random.RandomBase
import kotlin.ranges.IntRange
import kotlin.reflect.jvm.internal.impl.types.FlexibleType
import kotlin.reflect.jvm.internal.impl.types.FlexibleTypeWithEnhancement
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.SimpleTypeWithEnhancement
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeWithEnhancement
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType

/**
 * Utility functions for type handling, random number generation and colors.
 */
object TypeAndRandomUtils {

    /**
     * Extension function to get a random integer within a given range
     *
     * @param range The range (both ends inclusive)
     * @return A random integer inside the range
     *
     * @throws IllegalArgumentException When the range is empty
     */
    @JvmStatic
    fun RandomBase.nextIntInRange(range: IntRange): Int {
        val from = range.first
        val until = range.last

        if (range.isEmpty()) {
            throw IllegalArgumentException("Cannot get random in empty range: $range")
        }

        // The upper bound of nextInt(from, until) is exclusive, so until + 1 is only safe below
        // Int.MAX_VALUE.
        return if (until < Int.MAX_VALUE) {
            nextIntInRange(from, until + 1)
        } else if (from > Int.MIN_VALUE) {
            // Shifts the range down by one to keep the bound representable; for 5..Int.MAX_VALUE
            // this is nextInt(4, Int.MAX_VALUE) + 1.
            nextIntInRange(from - 1, until) + 1
        } else {
            // Full range of integers
            nextInt2()
        }
    }

    /**
     * Retrieves an abbreviation from a [KotlinType].
     *
     * @receiver The [KotlinType] to get the abbreviation from.
     * @return The abbreviation or null if not available.
     */
    @JvmStatic
    fun KotlinType.getAbbreviation(): KotlinType? {
        // Only a TypeWithEnhancement carries an abbreviation; every other type yields null.
        return when (this) {
            is TypeWithEnhancement -> this.enhancement
            else -> null
        }
    }

    /**
     * Attempts to preserve abbreviation information from the original type.
     *
     * @receiver The new type.
     * @param from The original type.
     * @return The new type with preserved abbreviation if available.
     */
    @JvmStatic
    fun UnwrappedType.withOrigin(from: KotlinType): UnwrappedType = withAbbreviation(from.getAbbreviation())

    /**
     * Scales the alpha value of a color as a fraction (0-1).
     *
     * @param fraction The alpha scaling factor (0-1).
     * @param color The color in ARGB format.
     * @return The color with alpha scaled by the fraction.
     */
    @JvmStatic
    @ColorInt
    fun scaleColorAlpha(@FloatRange(from = 0.0, to = 1.0) fraction: Float, @ColorInt color: Int): Int {
        // The product is truncated: a fraction of 0.5 on alpha 0xFF gives 127 (0x7F).
        val alpha = fraction.scaleFromMax((color shr 24) and 0xff)
        // Only the alpha byte is replaced; the red, green and blue bytes are kept.
        return (alpha shl 24) or (color and 0x00ffffff)
    }

    /**
     * Converts an input value to a scale from 0 to the `maxInputValue`.
     */
    private infix fun Float.scaleFromMax(@androidx.annotation.IntRange(from = 0) maxInputValue: Int): Int = (this * maxInputValue).toInt()

    /**
     * Performs linear interpolation between two colors based on a 'percent' value between 0 and 1.
     *
     * @param percent A float value between 0 and 1 representing the interpolation factor.
     * @param start The starting color in ARGB format.
     * @param end The ending color in ARGB format.
     * @return The resulting interpolated color in ARGB format.
     */
    @JvmStatic
    @ColorInt
    fun interpolateColor(@FloatRange(from = 0.0, to = 1.0) percent: Float, @ColorInt start: Int, @ColorInt end: Int): Int {
        val sA = ((start shr 24) and 0xff)
        val sR = ((start shr 16) and 0xff)
        val sG = ((start shr 8) and 0xff)
        val sB = (start and 0xff)

        val eA = ((end shr 24) and 0xff)
        val eR = ((end shr 16) and 0xff)
        val eG = ((end shr 8) and 0xff)
        val eB = (end and 0xff)

        // Each channel moves from its start value toward its end value and is truncated, so 0.5
        // between 0 and 255 gives 127; with percent in 0..1 every channel stays within 0..255.
        val uA = (sA + (percent * (eA - sA)).toInt()) shl 24
        val uR = (sR + (percent * (eR - sR)).toInt()) shl 16
        val uG = (sG + (percent * (eG - sG)).toInt()) shl 8
        val uB = sB + (percent * (eB - sB)).toInt()

        return uA or uR or uG or uB
    }

    /**
     * Attaches the abbreviation to this type.
     *
     * @receiver The new type.
     * @param abbreviation The abbreviation to attach, or null to keep the type as it is.
     * @return The type carrying the abbreviation if one was given.
     */
    @JvmStatic
    infix fun UnwrappedType.withAbbreviation(abbreviation: KotlinType?): UnwrappedType = when {
        // A null abbreviation returns the receiver itself.
        abbreviation == null -> this
        // Only simple and flexible types can carry an abbreviation; any other unwrapped type
        // throws.
        this is SimpleType -> SimpleTypeWithEnhancement(this, abbreviation)
        this is FlexibleType -> FlexibleTypeWithEnhancement(this, abbreviation)
        else -> throw NoWhenBranchMatchedException()
    }
}
