/*
 * The top-level object Gson binds, holding the entity found under the pelsaVia key.
 */
package app.pelsavia

import com.google.gson.annotations.SerializedName

data class PelsaViaResponse(
    @SerializedName("pelsaVia")
    val pelsaVia: PelsaViaEntity
)
