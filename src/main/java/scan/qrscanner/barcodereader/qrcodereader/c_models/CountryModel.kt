/*
 * A country entry with a name, a code and an optional iso, mapped to JSON through Gson field names
 * and Java-serializable. Only the name decides equality, ignoring case, so entries with different
 * codes can compare equal.
 */
package scan.qrscanner.barcodereader.qrcodereader.c_models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class CountryModel(
    @SerializedName("name") var name: String, @SerializedName("code") var code: String,
    @SerializedName("iso")   var iso: String? = null
) : Serializable {

    override fun toString(): String {
        // A null iso prints as the word null, for example "France: 33 null".
        return "$name: $code $iso"
    }

    override fun equals(other: Any?): Boolean {
        if (other is CountryModel)
            return name.equals(other.name, ignoreCase = true)
        return false
    }

    // Built from the name alone, ignoring case, as equals is.
    override fun hashCode(): Int {
        return name.lowercase().hashCode()
    }
}
