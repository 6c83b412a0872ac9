package app.util2

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlinx.coroutines.Job
import kotlinx.coroutines.CompletableJob
import kotlin.coroutines.CoroutineContext
import java.util.concurrent.CancellationException
import app.animation.ValueWrapper
import m2.LocationService

object TypeUtils {
    /**
     * Creates a new job with the given [parent], none by default.
     */
    fun createJob(parent: Job? = null): CompletableJob = Job(parent)

    /**
     * Cancels the job held by [context] with [cause]; does nothing if there is no job.
     */
    inline fun cancelJob(context: CoroutineContext, cause: CancellationException? = null) {
        context.get(Job.Key)?.cancel(cause)
    }

    /**
     * Creates a substitution that maps the type constructors of the type parameters of [from]
     * to the default types of the type parameters of [to].
     */
    fun createTypeSubstitutor(from: kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor, to: kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor): TypeSubstitutor {
        // the parameter counts are read but not compared
        from.getDeclaredTypeParameters().size
        to.getDeclaredTypeParameters().size

        val fromTypeParams = from
            .getDeclaredTypeParameters()
            .map { it.getTypeConstructor() }

        val toTypeParams = to
            .getDeclaredTypeParameters()
            .map { kotlin.reflect.jvm.internal.impl.types.typeUtil.TypeUtilsKt.asTypeProjection(it.getDefaultType()) }

        // zip stops at the shorter list, and a repeated key keeps only its last mapping.
        val typeParamsMapping = fromTypeParams.zip(toTypeParams).toMap()

        return TypeSubstitutor.create(kotlin.reflect.jvm.internal.impl.types.TypeConstructorSubstitution.createByConstructorsMap(typeParamsMapping))
    }

    /** The app's location service (made once, on first use), as the coupon-use screen reads it. */
    fun createService(): LocationService =
        LocationService.getInstance(ValueWrapper.getInstance().providerAppContext)

    @JvmStatic
    fun isNetworkConnected(context: Context): Boolean {
        val connectivityManager =
            context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
        // With no active network this returns false.
        return activeNetwork?.isConnectedOrConnecting == true
    }

    fun isProcessCanceledException(e: Throwable): Boolean {
        // Matches by canonical name up the superclass chain, so subclasses count too and the class
        // never has to be on the classpath.
        var superclass: Class<in Throwable>? = e.javaClass
        while (true) {
            if (superclass?.canonicalName == "com.intellij.openapi.progress.ProcessCanceledException")
                return true
            // Stops after the root class, whose superclass is null.
            superclass = superclass?.superclass ?: break
        }
        return false
    }

    fun isNullableTypeParameter(type: KotlinType): Boolean {
        val classifier = type.getConstructor().getDeclarationDescriptor()
        // Only TypeParameterDescriptor classifiers are examined; anything else is never nullable here.
        return when (classifier) {
            is TypeParameterDescriptor -> isNullableType(kotlin.reflect.jvm.internal.impl.types.typeUtil.TypeUtilsKt.getRepresentativeUpperBound(classifier))
            else -> false
        }
    }

    fun isNullableType(type: KotlinType): Boolean {
        val notNullableType = type.getConstructor().getDeclarationDescriptor()?.let {
            kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils.isClass(it) && ((it as kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor).getModality() != kotlin.reflect.jvm.internal.impl.descriptors.Modality.FINAL)
        }
        // Reads as (notNullableType ?: false) || isNullableTypeParameter(type); a null classifier
        // falls through to the type-parameter check.
        return notNullableType ?: false || isNullableTypeParameter(type)
    }
}
