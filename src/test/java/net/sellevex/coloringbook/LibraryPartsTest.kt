package net.sellevex.coloringbook

import android.view.View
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
    fun bigDecimalAdapterKeepsTheExactValueAndRefusesOtherText() {
        val adapter = ApiClient.BigDecimalAdapter()
        assertEquals("12.50", adapter.toJson(adapter.fromJson("12.50")))
        assertEquals(BigDecimal("0.1"), adapter.fromJson("0.1"))
        try {
            adapter.fromJson("twelve")
            throw AssertionError("a non-number was read")
        } catch (expected: NumberFormatException) {
        }
    }

    @Test
    fun squaredImageViewTakesItsWidthAsHeight() {
        val view = SquaredImageView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build())
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY))
        assertEquals(300, view.measuredHeight)
    }
}
