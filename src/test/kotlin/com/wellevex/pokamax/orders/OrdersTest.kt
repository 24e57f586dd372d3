/*
 * Drives the running app under Robolectric through the order screens, against a server shared by
 * the whole class. Each test starts the app, logs in a newly registered customer through the login
 * sheet, and places orders directly through the draft repository of the app's own component. It
 * then reaches the overview and detail screens by clicking views and polling waitUntil for the
 * next destination. Helpers act on the fragment that matches the nav controller's current
 * destination. Ids from placeOrders are oldest first, while listed reads the paging adapter's
 * snapshot top to bottom, so overview checks compare against the reversed list.
 */
package com.wellevex.pokamax.orders

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingConfig
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.recyclerview.widget.RecyclerView
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.di.AppComponent
import app.model.Order
import app.nav.order.OrderPagingSource
import app.nav.order.OrdersAdapter
import com.wellevex.pokamax.ApplicationMain
import com.wellevex.pokamax.R
import com.wellevex.pokamax.data.Draft
import com.wellevex.pokamax.data.OrderId
import com.wellevex.pokamax.settings.savedDraftWithPicture
import com.wellevex.pokamax.start.AppStart
import com.wellevex.pokamax.start.ServerForApp
import com.wellevex.pokamax.ui.draft.edit.LayoutType
import com.wellevex.pokamax.ui.home.FragmentLoginHintBottomSheet
import com.wellevex.pokamax.ui.views.CardImageView
import com.wellevex.pokamax.ui.views.LabeledInput
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import result.AuthResult
import java.time.Instant

/** The orders, from the profile tab's orders entry, through the app as it starts. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OrdersTest {

    /**
     * As a class rule, one server serves every test in the class, so tests keep apart by each
     * registering a new customer in logIn.
     */
    companion object {
        @ClassRule
        @JvmField
        val stub = ServerForApp()

        /**
         * A getter, not a stored value, so each access goes through the rule's current server.
         */
        private val server get() = stub.server
    }

    /**
     * Needs more orders than one page so that scrolling must append pages, then proves a refresh
     * fetches an order placed after the list was loaded.
     */
    @Test
    fun theOverviewListsAllOrdersNewestFirstAsTheUserScrollsAndPullToRefreshShowsANewOneOnTop() = AppStart().use { app ->
        logIn(app)
        // Ids come back in placement order, oldest first.
        val placed = placeOrders(app, 25)
        openOrders(app)
        // The overview lists newest first, so 25 placed ids reversed must equal the full scrolled
        // list.
        assertEquals(placed.reversed(), scrollToTheEnd(app, 25))

        // This order exists only on the server until the list is refreshed.
        val newOrder = placeOrders(app, 1)
        // The refresh listener is read from SwipeRefreshLayout's private field mListener by
        // reflection and called directly, doing what a pull gesture triggers; the test therefore
        // depends on that field name.
        val swipe = current(app).requireView() as SwipeRefreshLayout
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The new order must come out on top before the whole list is checked.
        app.waitUntil { listed(app).firstOrNull() == newOrder.single() }
        // Now 26 ids: the new one first, then the 25 earlier ones newest first.
        assertEquals((placed + newOrder).reversed(), scrollToTheEnd(app, 26))
        // The spinner must be cleared once the refresh load finishes.
        assertFalse(swipe.isRefreshing)
    }

    @Test
    fun anUnpaidOrderIsPaidOnItsPaymentPageAndThenShowsPaidWithoutPay() = AppStart().use { app ->
        logIn(app)
        val order = placeOrders(app, 1).single()
        openOrders(app)
        openDetail(app, order)
        // Waits for the detail screen to show the outstanding state, the recipient's name and
        // address, the one-card product line and the order id.
        app.waitUntil { texts(app).containsAll(listOf("Outstanding", "Erika Muster", "Hauptstr. 1", "Berlin", "Postcard × 1", "$order")) }

        click(app, R.id.paymentAction)
        // The web view is looked up only after the destination switched, since its view appears
        // after navigation.
        app.waitUntil { app.destination() == R.id.fragmentWebView && app.activity!!.findViewById<WebView?>(R.id.webview) != null }
        // shadowOf gives the last URL the web view was asked to load, which must be the server's
        // payment page for this order.
        assertEquals("${server.baseUrl}apis/app/v1/orders/$order/payment", shadowOf(app.activity!!.findViewById<WebView>(R.id.webview)).lastLoadedUrl)

        // Payment is recorded on the server alone; the app learns of it only through the refresh
        // below.
        server.markPaid(order)
        // Two back presses: web view to detail, then detail to overview.
        app.activity!!.onBackPressedDispatcher.onBackPressed()
        app.waitUntil { app.destination() == R.id.fragmentOrderDetail }
        app.activity!!.onBackPressedDispatcher.onBackPressed()
        app.waitUntil { app.destination() == R.id.fragmentOrderOverview && currentOrNull(app)?.view != null }
        // Same reflective refresh as in the first test, so the overview reloads the now paid
        // order.
        val swipe = current(app).requireView() as SwipeRefreshLayout
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // Opening the detail before the reload ends could show the stale state.
        app.waitUntil { !swipe.isRefreshing }
        openDetail(app, order)
        app.waitUntil { "Paid" in texts(app) }
        // On a paid order the action must not navigate: after half a second of idling the app is
        // still on the detail screen.
        click(app, R.id.paymentAction)
        app.idle(java.time.Duration.ofMillis(500))
        assertEquals(R.id.fragmentOrderDetail, app.destination())
    }

    @Test
    fun sendAgainOpensTheFrontPageForTheCardTypeWithTheOrdersPicture() = AppStart().use { app ->
        logIn(app)
        val order = placeOrders(app, 1).single()
        openOrders(app)
        openDetail(app, order)
        click(app, R.id.resendButton)
        // Waits up to 20 seconds, since the front page editor must load the order's picture into
        // its first image slot.
        app.waitUntil(20_000) { app.destination() == R.id.fragmentEditFrontpage && slot(app)?.hasImage == true }
        // The destination's arguments must carry the normal card type and the single layout as
        // serializable values.
        val arguments = navHost(app).navController.currentBackStackEntry!!.arguments!!
        assertEquals(Draft.CardType.Normal, arguments.getSerializable("cardType"))
        assertEquals(LayoutType.Single, arguments.getSerializable("layoutType"))
    }

    @Test
    fun eachPaymentStateShowsItsText() = AppStart().use { app ->
        logIn(app)
        openOrders(app)
        // Pairs each payment code with the button text it must show; the code "unknown" must show
        // an empty text.
        val states = listOf("paid" to "Paid", "outstanding" to "Outstanding", "canceled" to "Cancelled",
            "reversed" to "Reversed", "pending" to "Pending", "unknown" to "")
        // Index i gets id 900 + i, so "canceled" at index 2 becomes order 902 and must show
        // "Cancelled".
        val orders = states.mapIndexed { i, (code, _) ->
            Order(OrderId(900 + i), "app", 1, code, 1, "${server.baseUrl}none.png", Instant.now(), Instant.now())
        }
        // Written straight into Room, bypassing the server, so the overview lists these rows
        // without any upload.
        runBlocking { component(app).orderDao.get().updateAll(orders) }
        states.forEachIndexed { i, (_, text) ->
            openDetail(app, 900 + i)
            // Waits for both the button text and the order id, so a text left from the previous
            // detail cannot pass.
            app.waitUntil { currentOrNull(app)?.view?.findViewById<TextView>(R.id.paymentAction)?.text?.toString() == text && "${900 + i}" in texts(app) }
            app.activity!!.onBackPressedDispatcher.onBackPressed()
            // Each round returns to the overview before the next row is opened.
            app.waitUntil { app.destination() == R.id.fragmentOrderOverview }
        }
    }

    /** The mediator's page keys: each append asks for the next page until the last; a refresh starts again at the first. */
    @OptIn(ExperimentalPagingApi::class)
    @Test
    fun theMediatorAppendsPageAfterPageAndARefreshStartsAgainFromTheFirst() = AppStart().use { app ->
        app.waitUntil { app.destination() == R.id.fragmentLoginHintBottomSheet }
        // Fifteen orders make one full page of 10 and a second page of 5.
        placeOrders(app, 15)
        val component = component(app)
        // The mediator is built by hand from the component's DAOs, API and database, outside any
        // list screen.
        val mediator = OrderPagingSource(component.orderDao.get(), component.orderPageDao.get(), component.orderApi.get(), component.database.get())
        // An empty paging state with page size 10 and no anchor position.
        val state = PagingState<Int, Order>(emptyList(), null, PagingConfig(10), 0)
        // Counts every stored order row with a raw query.
        val stored = { runBlocking { component.orderDao.get().queryList(SimpleSQLiteQuery("SELECT * FROM `Order`")).size } }
        // The cast to Success makes any error result fail the test with a ClassCastException.
        fun load(type: LoadType) = runBlocking { mediator.load(type, state) as RemoteMediator.MediatorResult.Success }.endOfPaginationReached

        // The refresh stores page one, 10 rows, and more pages remain.
        assertFalse(load(LoadType.REFRESH)); assertEquals(10, stored())
        // The append stores the last 5 rows and reports the end.
        assertTrue(load(LoadType.APPEND)); assertEquals(15, stored())
        // Another append adds nothing and still reports the end.
        assertTrue(load(LoadType.APPEND)); assertEquals(15, stored())
        // A prepend reports the end.
        assertTrue(load(LoadType.PREPEND))
        // A refresh drops the rows stored so far, falling from 15 back to the first 10.
        assertFalse(load(LoadType.REFRESH)); assertEquals(10, stored())
        // After the refresh, appending starts again from page two.
        assertTrue(load(LoadType.APPEND)); assertEquals(15, stored())
    }

    /**
     * Reaches the app's dependency graph through the running activity's application, so it needs
     * an activity.
     */
    private fun component(app: AppStart) = (app.activity!!.application as ApplicationMain).generatedComponent() as AppComponent

    /** A new customer logged in with e-mail and password from the login hint sheet. */
    private fun logIn(app: AppStart) {
        // nanoTime makes each address unique, so tests sharing the class-wide server each register
        // a new customer.
        val email = "orders${System.nanoTime()}@example.com"
        server.addCustomer(email, "secret-1")
        app.waitUntil { app.destination() == R.id.fragmentLoginHintBottomSheet }
        // The sheet is looked up among the nav host's child fragments and its e-mail option is
        // clicked.
        navHost(app).childFragmentManager.fragments.first { it is FragmentLoginHintBottomSheet }
            .requireView().findViewById<View>(R.id.email_button).performClick()
        // The login form has appeared once its login button is shown.
        app.waitUntil { app.activity!!.findViewById<View?>(R.id.loginButton)?.isShown == true }
        (app.activity!!.findViewById<View>(R.id.mailInput) as LabeledInput).setText(email)
        (app.activity!!.findViewById<View>(R.id.passwordInput) as LabeledInput).setText("secret-1")
        val login = app.activity!!.findViewById<View>(R.id.loginButton)
        // The button may be enabled only after the inputs are accepted, so the test waits before
        // clicking.
        app.waitUntil { login.isEnabled }
        login.performClick()
        // The profile tab's orders entry being shown marks the login as done.
        app.waitUntil { app.activity!!.findViewById<View?>(R.id.itemOrders)?.isShown == true }
    }

    /** [count] post cards to one contact, uploaded as orders to pay, as the editor uploads a draft; their ids, oldest first. */
    private fun placeOrders(app: AppStart, count: Int): List<Int> = runBlocking {
        // Runs inside runBlocking, so each upload completes before the ids are returned.
        val component = component(app)
        // savedDraftWithPicture yields the id of a saved draft, which is loaded with all its
        // parts; !! fails if the draft is missing.
        val fullDraft = component.database.get().getFullDraftDao().getById(savedDraftWithPicture(app, component))!!
        // The same full draft is uploaded count times, and each upload yields a new server order
        // id; a non-Success result fails the cast.
        List(count) { (component.draftRepo.get().createDraft(fullDraft) as AuthResult.Success).value.id.toInt() }
    }

    private fun openOrders(app: AppStart) {
        // One back press only, so this returns to home from at most one screen deep.
        if (app.destination() != R.id.fragmentHome) {
            app.activity!!.onBackPressedDispatcher.onBackPressed()
        }
        app.waitUntil { app.activity!!.findViewById<View?>(R.id.itemOrders)?.isShown == true }
        app.activity!!.findViewById<View>(R.id.itemOrders).performClick()
        // Waiting for the view as well ensures the recycler exists before helpers look it up.
        app.waitUntil { app.destination() == R.id.fragmentOrderOverview && currentOrNull(app)?.view != null }
    }

    /** Taps the overview's row of [order], scrolled to. */
    private fun openDetail(app: AppStart, order: Int) {
        // The id must be in the adapter's loaded snapshot before its position can be found.
        app.waitUntil { order in listed(app) }
        val list = recycler(app)
        val position = listed(app).indexOf(order)
        list.scrollToPosition(position)
        // A view holder exists only after a layout pass at the new position, so the test waits for
        // it before clicking.
        app.waitUntil { list.findViewHolderForAdapterPosition(position) != null }
        // The click goes to the row's showDetails view, not the row itself.
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.showDetails).performClick()
        app.waitUntil { app.destination() == R.id.fragmentOrderDetail && currentOrNull(app)?.view != null }
    }

    /** Scrolls the overview down until it lists [count] orders; their ids, top to bottom. */
    private fun scrollToTheEnd(app: AppStart, count: Int): List<Int> {
        val list = recycler(app)
        // Each poll scrolls to the last loaded item, which makes the list load its next page,
        // until count ids are listed; an empty adapter is not scrolled, and a count larger than
        // the server holds times out after 60 seconds.
        app.waitUntil(60_000) {
            list.adapter!!.itemCount.takeIf { it > 0 }?.let { list.scrollToPosition(it - 1) }
            listed(app).size == count
        }
        return listed(app)
    }

    private fun recycler(app: AppStart) = current(app).requireView().findViewById<RecyclerView>(R.id.recycler)

    /**
     * The snapshot's items leave out placeholders, so only loaded orders are listed.
     */
    private fun listed(app: AppStart): List<Int> =
        (recycler(app).adapter as OrdersAdapter).snapshot().items.map { it.orderId.id }

    /**
     * Clicks the view with this id inside the current destination's fragment.
     */
    private fun click(app: AppStart, id: Int) = current(app).requireView().findViewById<View>(id).performClick()

    private fun navHost(app: AppStart) = app.activity!!.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    /** The current destination's fragment (the previous one's view may still be attached). */
    private fun current(app: AppStart): Fragment = currentOrNull(app)!!

    /**
     * Matches child fragments by the class name of the current destination; lastOrNull takes the
     * most recently added one. Destinations that are not FragmentNavigator destinations, such as
     * dialogs, give no class name and so yield null.
     */
    private fun currentOrNull(app: AppStart): Fragment? {
        val name = (navHost(app).navController.currentDestination as? FragmentNavigator.Destination)?.className
        return navHost(app).childFragmentManager.fragments.lastOrNull { it.javaClass.name == name }
    }

    /**
     * Empty when there is no current fragment or it has no view yet.
     */
    private fun texts(app: AppStart): List<String> = currentOrNull(app)?.view?.let(::textViews).orEmpty().map { it.text.toString() }

    /**
     * Collects text views depth first in child order; buttons are text views too, so their labels
     * are included.
     */
    private fun textViews(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Takes the nav host's last child fragment rather than the current destination; null when that
     * fragment has no view or no such slot.
     */
    private fun slot(app: AppStart): CardImageView? =
        navHost(app).childFragmentManager.fragments.last().view?.findViewById<View?>(R.id.image1) as CardImageView?
}
