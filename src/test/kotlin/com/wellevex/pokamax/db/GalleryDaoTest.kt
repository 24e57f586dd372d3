/*
 * Tests the Gallery, GalleryImage and OrderPage DAOs, including Room PagingSources loaded directly
 * with Refresh and Append params. Rows are turned into value lists by row() and sorted by id, so
 * results can be compared whatever order the DAO returns them in. Tests cover writes through
 * updateAll, deletes by row, by gallery and in full, next-page lookups that give null when nothing
 * matches, and paging in page-then-position order. The order-page test writes its parent Order
 * with raw SQL first.
 */
package com.wellevex.pokamax.db

import androidx.paging.PagingSource
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.model.GalleryItem.Gallery
import app.model.GalleryItem.GalleryImage
import app.model.OrderPage
import com.wellevex.pokamax.data.GalleryId
import com.wellevex.pokamax.data.GalleryImageId
import com.wellevex.pokamax.data.OrderId
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Gallery, GalleryImage and OrderPage DAOs on the app's Room database, paging sources included. */
@RunWith(RobolectricTestRunner::class)
class GalleryDaoTest {

    private val db = Room.databaseBuilder(
        ApplicationProvider.getApplicationContext(), AppDatabase::class.java, "app_database"
    ).build()
    private val galleries = db.getGalleryIdKeyedQuery()
    private val images = db.getGalleryImageDao()
    private val orderPages = db.getOrderPageDao()

    @After
    fun closeDb() = db.close()

    /**
     * Only gallery 1 is preferred; nextPage defaults to page + 1, so gallery(1, 2, 0) has next
     * page 3.
     */
    private fun gallery(id: Int, page: Int, position: Int, nextPage: Int? = page + 1) =
        Gallery(GalleryId(id), "Gallery$id", id == 1, position, "http://localhost/g$id.png", page, nextPage)

    /**
     * An image's nextPage is always page + 1, so an image on page 2 yields 3.
     */
    private fun image(id: Int, galleryId: Int, page: Int, position: Int, url: String = "http://localhost/i$id.png") =
        GalleryImage(GalleryImageId(id), url, page, page + 1, position, GalleryId(galleryId))

    /** GalleryId and GalleryImageId have no equals, so rows are compared by their values. */
    private fun Any?.row(): List<Any?> = when (this) {
        is Gallery -> listOf(id.id, name, preferred, positionInPage, thumbUrl, page, nextPage)
        is GalleryImage -> listOf(id.id, thumbUrl, page, nextPage, positionInPage, galleryId.id)
        else -> listOf(this)
    }

    /**
     * Sorting on the first value, the id, makes list comparisons independent of the DAO's row
     * order.
     */
    private fun rows(list: List<*>) = list.map { it.row() }.sortedBy { it.first() as Int }


    /**
     * A null key starts at the first row; size is the load size, and placeholders are off.
     */
    private fun refresh(size: Int) = PagingSource.LoadParams.Refresh<Int>(null, size, false)

    /**
     * Fails with a ClassCastException if the load returned an Error or Invalid result instead of a
     * Page.
     */
    private fun <T : Any> PagingSource.LoadResult<Int, T>.page() = this as PagingSource.LoadResult.Page<Int, T>

    @Test
    fun galleriesAreReadBackById() = runBlocking {
        galleries.updateAll(listOf(gallery(1, 1, 0), gallery(2, 1, 1, nextPage = null)))

        assertEquals(gallery(2, 1, 1, nextPage = null).row(), galleries.getById(GalleryId(2)).row())
        assertEquals(rows(listOf(gallery(1, 1, 0), gallery(2, 1, 1, null))), rows(galleries.getAll()))
        assertNull(galleries.getById(GalleryId(3)))
    }

    @Test
    fun observedGalleriesEmitTheWrittenRow() = runBlocking {
        val started = CompletableDeferred<Unit>()
        // The first emission is the empty table, taken before the write; the second carries the
        // written gallery.
        val emissions = async(Dispatchers.IO) { galleries.observeAll().onEach { started.complete(Unit) }.take(2).toList() }
        started.await()
        galleries.updateAll(listOf(gallery(4, 1, 0)))

        val (before, after) = withTimeout(10_000) { emissions.await() }
        assertEquals(emptyList<Any>(), before)
        assertEquals(rows(listOf(gallery(4, 1, 0))), rows(after as List<*>))
    }

    @Test
    fun galleryIsDeletedAloneAndDeleteAllEmptiesBothTables() = runBlocking {
        galleries.updateAll(listOf(gallery(1, 1, 0), gallery(2, 1, 1)))
        images.updateAll(listOf(image(10, 1, 1, 0)))

        // The row is fetched and then deleted as an entity, which leaves gallery 2 untouched.
        galleries.delete(galleries.getById(GalleryId(1))!!)
        assertEquals(rows(listOf(gallery(2, 1, 1))), rows(galleries.getAll()))

        galleries.deleteAll()
        images.deleteAll()
        assertEquals(emptyList<Any>(), galleries.getAll())
        assertEquals(emptyList<Any>(), images.getAll())
    }

    @Test
    fun nextGalleryPageIsTheOneOfTheLastStoredPage() = runBlocking {
        // With no galleries stored, the lookup returns null.
        assertNull(galleries.insertAll())

        // Gallery 1 is on page 2 with next page 3, gallery 2 on page 1 with next page 2; the
        // result 3 comes from the last stored page.
        galleries.updateAll(listOf(gallery(1, 2, 0, nextPage = 3), gallery(2, 1, 0, nextPage = 2)))
        assertEquals(3L, galleries.insertAll())
    }

    @Test
    fun galleryPagingSourceLoadsPagesInPageAndPositionOrder() = runBlocking {
        // Rows are ordered by page, then position: gallery 3 (page 1, pos 0), gallery 2 (page 1,
        // pos 1), gallery 1 (page 2), giving ids 3, 2, 1.
        galleries.updateAll(listOf(gallery(1, 2, 0), gallery(2, 1, 1), gallery(3, 1, 0)))
        val source = galleries.pagingSource()

        // Loading 2 of the 3 rows leaves 0 items before and 1 after.
        val first = source.load(refresh(2)).page()
        assertEquals(listOf(3, 2), first.data.map { it.id.id })
        assertEquals(0, first.itemsBefore)
        assertEquals(1, first.itemsAfter)

        // Appending from the first page's nextKey loads the last row, and a null nextKey marks the
        // end.
        val second = source.load(PagingSource.LoadParams.Append(first.nextKey!!, 2, false)).page()
        assertEquals(listOf(1), second.data.map { it.id.id })
        assertNull(second.nextKey)
        assertEquals(0, second.itemsAfter)
    }

    @Test
    fun pagingSourceIsInvalidatedWhenItsTableChanges() = runBlocking {
        val source = galleries.pagingSource()
        // The source is loaded once before the write; the loop below then polls every 10 ms until
        // the write marks it invalid, or fails after 10 s.
        source.load(refresh(10))

        galleries.updateAll(listOf(gallery(5, 1, 0)))
        withTimeout(10_000) { while (!source.invalid) delay(10) }
    }

    @Test
    fun imagesAreUpdatedOrInsertedAndReadBackById() = runBlocking {
        images.updateAll(listOf(image(10, 1, 1, 0), image(11, 1, 1, 1)))
        // updateAll overwrites image 10's url, keeps image 11 and adds image 12; unlike insertNew,
        // it drops nothing.
        images.updateAll(listOf(image(10, 1, 1, 0, url = "http://localhost/new.png"), image(12, 1, 2, 0)))

        assertEquals(image(10, 1, 1, 0, url = "http://localhost/new.png").row(), images.getById(GalleryImageId(10)).row())
        assertEquals(listOf(10, 11, 12), images.getAll().map { (it as GalleryImage).id.id }.sorted())
    }

    @Test
    fun imagesAreReadByGalleryAndByPage() = runBlocking {
        images.updateAll(listOf(image(10, 1, 1, 0), image(11, 1, 1, 1), image(12, 1, 2, 0), image(20, 2, 1, 0)))

        val ofGallery = images.getByGalleryId(GalleryId(1))
        assertEquals(listOf(10, 11, 12), ofGallery.map { it.id.id }.sorted())
        // Page 1 of gallery 1 holds images 10 and 11; image 12 is on page 2 and image 20 belongs
        // to gallery 2.
        val ofPage = images.getPageInGallery(1, GalleryId(1))
        assertEquals(listOf(10, 11), ofPage.map { it.id.id }.sorted())
    }

    @Test
    fun imagesOfOneGalleryAreDeleted() = runBlocking {
        images.updateAll(listOf(image(10, 1, 1, 0), image(11, 1, 1, 1), image(20, 2, 1, 0)))

        // Only gallery 1's images go; image 20 of gallery 2 stays.
        images.deleteByGalleryId(GalleryId(1))
        assertEquals(listOf(20), images.getAll().map { (it as GalleryImage).id.id })
    }

    @Test
    fun nextImagePageIsTheOneOfTheGallerysLastPage() = runBlocking {
        // Gallery 1's last page is 2, so the next is 3; gallery 2's page 5 is ignored, and gallery
        // 3 has no images, so its lookup is null.
        images.updateAll(listOf(image(10, 1, 1, 0), image(11, 1, 2, 0), image(20, 2, 5, 0)))

        assertEquals(3L, images.getNextPageNumber(GalleryId(1)))
        assertNull(images.getNextPageNumber(GalleryId(3)))
    }

    @Test
    fun imagePagingSourceLoadsOnlyTheGallerysImagesInOrder() = runBlocking {
        // Gallery 1's images in order are 12 (page 1, pos 0), 11 (page 1, pos 1) and 10 (page 2).
        // A load of 2 gives 12 and 11, leaves 1 item after (image 20 is excluded), and nextKey is
        // 2, the number of items loaded so far.
        images.updateAll(listOf(image(10, 1, 2, 0), image(11, 1, 1, 1), image(12, 1, 1, 0), image(20, 2, 1, 0)))

        val page = images.pagingSourceByGallery(GalleryId(1)).load(refresh(2)).page()
        assertEquals(listOf(12, 11), page.data.map { it.id.id })
        assertEquals(1, page.itemsAfter)
        assertEquals(2, page.nextKey)
    }

    @Test
    fun orderPagesAreReplacedAndTheLastPageGivesTheNextOne() = runBlocking {
        // Order 7 is written with raw SQL before any OrderPage that carries OrderId(7).
        db.openHelper.writableDatabase.execSQL(
            "INSERT INTO `Order` (id, origin, productId, payment, cardCount, thumbUrl, createdAt, updatedAt) " +
                "VALUES (7, 'app', 1, 'paid', 1, 'http://localhost/o.png', 0, 0)"
        )
        assertNull(orderPages.findNextPage())

        // Pages 1 and 2 point to next pages 2 and 3; the last page gives 3.
        orderPages.insertPages(listOf(OrderPage(1, 2, OrderId(7)), OrderPage(2, 3, OrderId(7))))
        assertEquals(3L, orderPages.findNextPage())

        // Writing page 2 again with no next page replaces it, so the lookup now returns null.
        orderPages.insertPages(listOf(OrderPage(2, null, OrderId(7))))
        assertNull(orderPages.findNextPage())
    }
}
