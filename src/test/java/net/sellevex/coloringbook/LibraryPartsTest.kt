/*
 * Checks two small library pieces on their own: ApiClient.BigDecimalAdapter used through Moshi,
 * and how SquaredImageView measures itself.
 */
package net.sellevex.coloringbook

import android.view.View
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import net.sellevex.appbase.network.service.ApiClient
import net.sellevex.appbase.widget.SquaredImageView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
class LibraryPartsTest {

    @Test
    fun bigDecimalAdapterServesMoshiWithTheExactValueAndRefusesOtherText() {
        // The adapter reads and writes a BigDecimal as a JSON string and keeps its scale: "12.50"
        // stays 12.50, and BigDecimal equality would fail against 12.5.
        val adapter = Moshi.Builder().add(ApiClient.BigDecimalAdapter()).build().adapter(BigDecimal::class.java)
        assertEquals(BigDecimal("12.50"), adapter.fromJson("\"12.50\""))
        assertEquals("\"12.50\"", adapter.toJson(BigDecimal("12.50")))
        // Text that is not a number must raise JsonDataException; reaching the throw means it was
        // read instead.
        try {
            adapter.fromJson("\"twelve\"")
            throw AssertionError("a non-number was read")
        } catch (expected: JsonDataException) {
        }
    }

    @Test
    fun squaredImageViewTakesItsWidthAsHeight() {
        val view = SquaredImageView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build())
        // Exactly 300 wide and 120 high are offered; the view ignores the height and measures 300
        // high.
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY))
        assertEquals(300, view.measuredHeight)
    }
}
