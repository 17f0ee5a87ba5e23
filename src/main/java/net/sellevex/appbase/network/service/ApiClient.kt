/*
 * Converts BigDecimal values to and from JSON strings for Moshi using toString and the String
 * constructor, keeping their exact digits; a malformed string throws NumberFormatException.
 */
package net.sellevex.appbase.network.service

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.math.BigDecimal

class ApiClient {

    class BigDecimalAdapter {
        @ToJson
        fun toJson(value: BigDecimal): String = value.toString()

        @FromJson
        fun fromJson(string: String): BigDecimal = BigDecimal(string)
    }

}
