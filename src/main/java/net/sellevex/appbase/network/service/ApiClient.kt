package net.sellevex.appbase.network.service

import java.math.BigDecimal

class ApiClient {

    class BigDecimalAdapter {
        fun toJson(value: BigDecimal): String = value.toString()

        /**
         * Throws NumberFormatException when the string is not a decimal number.
         */
        fun fromJson(string: String): BigDecimal = BigDecimal(string)
    }

}
