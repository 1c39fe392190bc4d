/*
 * Checks that OldSectionedRecyclerViewAdapter puts a header row before the first row of each
 * section it wraps, using a stub adapter whose count the test can change. The test gives the
 * sections out of order, then checks the total count, the header positions and the mapping between
 * raw and sectioned positions in both directions. It then creates and binds a real header holder
 * to read its title. Last, it shrinks the wrapped list to zero and notifies it, and the adapter
 * must then report no items at all.
 */
package com.dornevik.speedhive.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The section headers of the event and session lists sit between the wrapped adapter's rows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OldSectionedRecyclerViewAdapterTest {

    /**
     * Stub for the wrapped adapter: count is a var so the test can empty it later and notify. Each
     * holder wraps a bare View and binding does nothing, because only positions are under test.
     */
    private class Rows(var count: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(View(parent.context)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
        override fun getItemCount() = count
    }

    @Test
    fun headersAreInsertedBeforeTheirFirstRow() {
        val rows = Rows(5)
        val adapter = OldSectionedRecyclerViewAdapter(
            ApplicationProvider.getApplicationContext(), android.R.layout.simple_list_item_1, android.R.id.text1, rows
        )
        // Given out of order: the adapter orders the sections by their first row.
        adapter.setSections(arrayOf(
            OldSectionedRecyclerViewAdapter.Section(3, "Later"),
            OldSectionedRecyclerViewAdapter.Section(0, "First"),
        ))

        // H(First) r0 r1 r2 H(Later) r3 r4
        assertEquals(7, adapter.itemCount)
        // Worked layout: H(First)=0, r0..r2=1..3, H(Later)=4, r3=5, r4=6. So sectioned 3 is raw 2,
        // sectioned 5 is raw 3, header 4 has no raw row, and raw 4 lands at sectioned 6.
        assertTrue(adapter.isSectionHeaderPosition(0))
        assertTrue(adapter.isSectionHeaderPosition(4))
        assertFalse(adapter.isSectionHeaderPosition(3))
        assertEquals(2, adapter.sectionedPositionToPosition(3))
        assertEquals(3, adapter.sectionedPositionToPosition(5))
        assertEquals(RecyclerView.NO_POSITION, adapter.sectionedPositionToPosition(4))
        assertEquals(6, adapter.positionToSectionedPosition(4))
        // The titles come back in first-row order, not in the order setSections received them.
        assertEquals(listOf("First", "Later"), adapter.sections.map { it.title.toString() })

        val parent = FrameLayout(ApplicationProvider.getApplicationContext())
        // Position 4 is a header, so its view type makes onCreateViewHolder build a
        // SectionViewHolder from simple_list_item_1, with text1 as its title.
        val header = adapter.onCreateViewHolder(parent, adapter.getItemViewType(4))
        adapter.onBindViewHolder(header, 4)
        assertEquals("Later", (header as OldSectionedRecyclerViewAdapter.SectionViewHolder).title.text.toString())

        // An empty list shows no headers either.
        rows.count = 0
        // The adapter has to follow the wrapped adapter's change notices. With zero rows no header
        // is counted, even though both sections are still set.
        rows.notifyDataSetChanged()
        assertEquals(0, adapter.itemCount)
    }
}
