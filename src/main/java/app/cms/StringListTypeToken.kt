/*
 * Captures ArrayList<String> as a Gson TypeToken so its generic type survives erasure.
 */
package app.cms

import com.google.gson.reflect.TypeToken
import java.util.ArrayList

private class StringListTypeToken : TypeToken<ArrayList<String>>()
