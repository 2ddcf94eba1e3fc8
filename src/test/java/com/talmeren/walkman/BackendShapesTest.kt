/*
 * Drives app screens under Robolectric against a local test server and checks that what they show
 * matches the server's stub data, both in content and in format. Most tests reach the home through
 * ProgramStart.Launch, sign in with a phone number that is new for each test instance, open
 * activities by intent and poll the view tree with waitFor until the expected text or state
 * appears. Helper calls post JSON straight to the server to move users and orders between states,
 * such as paid, after-sales agreed and ended. The codeSentTo helper reads verification codes from
 * the server's log. Order matters within a test: sign-in comes before member screens, and payment
 * comes before after-sales.
 */
package com.talmeren.walkman

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.baidu.mapapi.map.Marker
import com.meltavio.gui.pullrecyclerview.PullRecyclerView
import com.talmeren.walkman.lding.net.TravelRecommendModel
import com.talmeren.walkman.lding.net.e_commerc.AfterSalesOptionData
import com.talmeren.walkman.lding.net.e_commerc.TracesData
import com.talmeren.walkman.lding.net.e_commerc.UserAddress
import com.talmeren.walkman.lding.rerxmvp.BaseViewBindingAdapter
import com.talmeren.walkman.lding.rerxmvp.GlobalLiveData
import com.talmeren.walkman.lding.rerxmvp.adapter.HelpAdapter
import com.talmeren.walkman.lding.ui.CityRaidersListActivity
import com.talmeren.walkman.lding.ui.HelpActivity
import com.talmeren.walkman.lding.ui.NewCityGuideActivity
import com.talmeren.walkman.lding.ui.ProgramActivity
import com.talmeren.walkman.lding.ui.VIPPayActivity
import com.talmeren.walkman.lding.ui.city_raiders.CityThematicActivity
import com.talmeren.walkman.lding.ui.city_walk.CityWalkSearchActivity
import com.talmeren.walkman.lding.ui.e_commerc.ECommercAfterSalesServiceActivity
import com.talmeren.walkman.lding.ui.e_commerc.ECommercCreateOrderActivity
import com.talmeren.walkman.lding.ui.e_commerc.ECommercMyOrderActivity
import com.talmeren.walkman.lding.ui.e_commerc.EcommercCheckLogisticsActivity
import com.talmeren.walkman.lding.ui.self_driving.SelfDrivingDetailActivity
import com.talmeren.walkman.lding.ui.sightsearch.SightSearchActivity
import com.talmeren.walkman.lding.ui.travel_itinerary.MyTravelItineraryActivity
import com.talmeren.walkman.lding.ui.travel_recommendation_officer.TravelRecommendWithdrawalActivity
import com.talmeren.walkman.lding.ui.travel_recommendation_officer.TravelRecommendationOfficerActivity
import com.talmeren.walkman.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/** Screens that read the backend stand-in's answers in the shapes and states that the app's code reads. */
@RunWith(RobolectricTestRunner::class)
class BackendShapesTest {
    /**
     * Every helper and test polls through this one Launch, including toHome, signIn, waitFor, next
     * and tap.
     */
    private val launch = ProgramStart.Launch(null)
    private val app = RuntimeEnvironment.getApplication()
    /**
     * An 11-digit number that starts with 13 and takes its last nine digits from the clock. For
     * example, nanoTime ending in ...000123456 gives 13000123456, so each instance signs in a user
     * the server has most likely not seen.
     */
    private val phone = "13" + (System.nanoTime() % 1_000_000_000).toString().padStart(9, '0')

    /**
     * Collects the text of every visible TextView in the tree, depth first, including EditText and
     * Button since they are subclasses. A view that is not VISIBLE drops its whole subtree, so
     * text inside a hidden container never matches. Views that are neither a TextView nor a
     * ViewGroup add nothing.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Runs the activity through create, start, resume and visible. Extras are typed by their
     * value: Float and Boolean go in as such, and anything else goes in as its toString, so an Int
     * extra arrives as a String.
     */
    private fun <T : Activity> open(type: Class<T>, vararg extras: Pair<String, Any>): T {
        val intent = Intent(app, type)
        extras.forEach { (k, v) ->
            when (v) {
                is Float -> intent.putExtra(k, v)
                is Boolean -> intent.putExtra(k, v)
                else -> intent.putExtra(k, v.toString())
            }
        }
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * True once some visible text equals the given text exactly, polling within waitFor's limit of
     * 10. A text that only contains it does not count.
     */
    private fun shows(activity: Activity, text: String) = launch.waitFor(10) { text in texts(activity.window.decorView) }

    /**
     * Returns the first DialogFragment whose dialog is showing. first throws
     * NoSuchElementException when none is showing, which is why the poster check below wraps this
     * call in runCatching.
     */
    private fun dialogOf(activity: FragmentActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().first { it.dialog?.isShowing == true }

    /** The test's own call to the stand-in's pay (README), for a user by phone or an order by number. */
    private fun pay(json: String) = post("https://www.guide-service.example/__standin/pay", json)

    /**
     * Posts a JSON body. check fails the test with IllegalStateException unless the status is 200
     * and the reply body contains "success":true.
     */
    private fun post(url: String, json: String) {
        val c = URL(url).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write(json.toByteArray()) }
        check(c.responseCode == 200 && "\"success\":true" in c.inputStream.use { String(it.readBytes()) })
    }

    /**
     * Returns the newest code logged for the phone. The method reads server.log in the directory
     * named by the walkman.server.dir property, takes the last line that mentions the phone, and
     * returns the text after that line's final ": ". last throws when no code was ever logged for
     * that phone.
     */
    private fun codeSentTo(phone: String) = File(System.getProperty("walkman.server.dir"), "server.log").readLines()
        .last { "verification code for $phone:" in it }.substringAfterLast(": ").trim()

    @Test
    fun theHomeAtStartOffersNoUpdateToTheNewestVersion() {
        val home = launch.toHome()   // it waits while the home asks for the newest version
        // Matches by simple class name only, so a fragment called UpdateFragment counts whatever
        // its package.
        assertTrue(home.supportFragmentManager.fragments.none { it.javaClass.simpleName == "UpdateFragment" })
    }

    @Test
    fun helpListsTheServersVideos() {
        launch.toHome()
        val list = open(HelpActivity::class.java).findViewById<RecyclerView>(R.id.recycle_video)
        // Waits for the adapter to hold exactly three videos before reading the second item's
        // title.
        assertTrue(launch.waitFor(10) { list.adapter!!.itemCount == 3 })
        assertEquals("如何下载离线包", (list.adapter as HelpAdapter).datas[1].title)
    }

    @Test
    fun searchShowsASpotByItsNameAndASightAfterItsSpotWithTheirTabs() {
        launch.toHome()
        val search = open(SightSearchActivity::class.java)
        // Types the word, presses the search button, then waits until one visible text equals the
        // row exactly.
        fun find(word: String, row: String) {
            search.binding.etSearch.setText(word)
            search.binding.tvSearch.performClick()
            assertTrue(row, shows(search, row))
        }
        find("故宫", "北京故宫博物院")
        // A spot result shows the second option tab and hides the third. The sight result below
        // swaps them.
        assertTrue(search.binding.tvOption2.isShown)
        assertFalse(search.binding.tvOption3.isShown)
        find("太和殿", "北京故宫博物院-太和殿")
        assertFalse(search.binding.tvOption2.isShown)
        assertTrue(search.binding.tvOption3.isShown)
    }

    @Test
    fun anEmptySearchFromTheHomeFindsTheSpotOfItsHint() {
        val home = launch.toHome()
        home.window.decorView.findViewById<View>(R.id.fm_home_heard_search).performClick()
        // Clicking the home's search bar starts the search screen, which next then picks up.
        val search = launch.next(SightSearchActivity::class.java)
        // The search box is never filled, so any matching result must come from this hint.
        val hint = search.binding.etSearch.hint.toString()
        search.binding.tvSearch.performClick()
        // the hint is one of stubs/server/data/home.json's search words, each a word of a spot's name
        assertTrue(hint, launch.waitFor(10) { texts(search.binding.searchResultContainer).any { hint in it } })
    }

    @Test
    fun figuresShowTheirUnitOnceAndTheNewCityGuideItsHighlights() {
        launch.toHome()
        launch.signIn(phone)
        // The whole visible line must equal the expected text, so a doubled unit or a missing
        // label fails.
        assertTrue(shows(open(SelfDrivingDetailActivity::class.java, "routeId" to "sd1"), "线路里程：63公里"))
        // a recommended itinerary's weather: today's low and high, each with its unit once
        val trip = open(MyTravelItineraryActivity::class.java, "isRecommendTravel" to true, "tripId" to "tp1")
        // Matches a whole text such as -3°C～8°C, made of two signed integers each followed by °C
        // once. Both 3～8°C and -3°C°C～8°C fail.
        val today = Regex("-?\\d+°C～-?\\d+°C")
        // The failure message is the screen's text list taken before the wait.
        assertTrue(texts(trip.window.decorView).toString(), launch.waitFor(20) { texts(trip.window.decorView).any { today.matches(it) } })
        assertTrue(shows(open(CityThematicActivity::class.java, "cityMustVisit" to "beijing"), "门票预估花销 180元"))
        assertTrue(shows(open(NewCityGuideActivity::class.java, "guideId" to "cg-beijing"), "北京故宫博物院、八达岭长城、北京天安门"))
    }

    @Test
    fun aCityGuidesMapMarksEachOfItsSpots() {
        launch.toHome()
        launch.signIn(phone)
        val guide = open(NewCityGuideActivity::class.java, "guideId" to "cg-hangzhou")
        // Hangzhou's two spots (stubs/server/data/scenics.json: 西湖风景名胜区, 灵隐寺), a marker each
        val spots = listOf("5e1b9a0c3d7f4e2a8b6c1d0e9f8a7b61", "5e67ddd533c92a2859ea95dc0360851e").map { "$it-city" }
        // Only markers with a non-null title are compared; other overlays are ignored.
        fun marked() = guide.binding.mapView.map.overlays.filterIsInstance<Marker>().mapNotNull { it.title }.sorted()
        assertTrue(marked().toString(), launch.waitFor(20) { marked() == spots })
    }

    @Test
    fun theCityWalkTabShowsOnlyWhileTheUsersCityHasACityWalk() {
        // Location permissions are granted before the home starts, so it can request a location at
        // all.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        val home = launch.toHome()
        val tab = home.findViewById<View>(R.id.home_tab_city_walk)
        val header = home.findViewById<PullRecyclerView>(R.id.yPullRecyclerView).headerLayout
        // The shadow of the location service lets the test switch providers on and off.
        val service = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        /** The user turns the location service off, travels, and turns it on: the home locates her anew. */
        fun travelTo(position: String) {
            // tv_location_msg shows while no location is available, so its showing and hiding mark
            // each step.
            val off = header.findViewById<View>(R.id.tv_location_msg)
            // Both providers are switched off and the message awaited, so the next enabling leads
            // to a fresh fix instead of the old one.
            service.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
            service.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
            assertTrue(launch.waitFor(5) { off.isShown })
            // Set while the providers are off, so the fix that follows comes after the change. The
            // value holds latitude, longitude and city name, in that order.
            System.setProperty("walkman.location", position)
            // Only GPS is switched on again; the wait requires just that the message hides.
            service.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
            assertTrue(launch.waitFor(10) { !off.isShown })
        }
        try {
            // Huangshan has no city walk, Beijing has one (stubs/server/data/trips.json)
            travelTo("30.134000,118.167000,黄山市")
            assertTrue(launch.waitFor(10) { !tab.isShown })
            travelTo("39.908700,116.397500,北京市")
            assertTrue(launch.waitFor(10) { tab.isShown })
        } finally {
            // Cleared in finally, so a failed assertion does not leave the position set for later
            // tests in the same JVM.
            System.clearProperty("walkman.location")
        }
    }

    @Test
    fun eachVipCardsBottomBarSaysItsProductsLine() {
        // toMeTab signs in this phone and opens the Me tab, where the VIP row opens the pay
        // screen.
        launch.toMeTab(phone).findViewById<View>(R.id.re_show_vip).performClick()
        val cards = launch.open(VIPPayActivity::class.java).get().findViewById<RecyclerView>(R.id.recycler_view)
        // stubs/server/data/products.json's lines, of the products on offer, in order
        val lines = listOf("每天仅需0.6元", "每天仅需0.27元", "一次开通 永久有效", "国内景区一年畅听")
        // Waits until there is one card per expected line, four in all.
        assertTrue(launch.waitFor(10) { cards.adapter?.itemCount == lines.size })
        // Null while position k is off screen or not yet bound.
        fun bar(k: Int) = cards.findViewHolderForAdapterPosition(k)?.itemView?.findViewById<TextView>(R.id.tv_period)
        // Scrolls to each card in turn and waits for its bar to show, so every card's holder is
        // bound when its text is read.
        assertEquals(lines, lines.indices.map { k ->
            cards.scrollToPosition(k)
            assertTrue(launch.waitFor(5) { bar(k)?.isShown == true })
            bar(k)!!.text.toString()
        })
    }

    @Test
    fun theMeTabShowsNoCouponToAUserWhoHasNone() {
        launch.toHome()
        launch.signIn(phone)
        // A fresh ProgramActivity is built after sign-in rather than reusing the home from toHome.
        val home = Robolectric.buildActivity(ProgramActivity::class.java).setup().get()
        // The shared user info must already belong to this phone before the tab opens, so the Me
        // page renders this user.
        assertTrue(launch.waitFor(10) { GlobalLiveData.userInfoLiveData.value?.phoneNum == phone })
        home.findViewById<View>(R.id.home_tab_my).performClick()
        // The VIP label showing marks the Me page as laid out, so the coupon row is not checked
        // before it could appear.
        assertTrue(launch.waitFor(5) { home.findViewById<View>(R.id.tv_china_vip_me)?.isShown == true })
        assertFalse(home.findViewById<View>(R.id.lin_coupon).isShown)
    }

    @Test
    fun theVipOfferIsAMonthThenADayPass() {
        launch.toHome()
        launch.signIn(phone)
        val raiders = open(CityRaidersListActivity::class.java)
        val list = raiders.findViewById<RecyclerView>(R.id.city_raiders_list)
        // The first row is clicked only once its holder is bound.
        assertTrue(launch.waitFor(10) { list.findViewHolderForAdapterPosition(0) != null })
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // dialogOf runs again on every poll because the dialog may not exist yet. The first step
        // must show the monthly price, and tv_next then moves to the daily price.
        assertTrue(launch.waitFor(10) { "月会员仅需 ¥18" in texts(dialogOf(raiders).dialog!!.window!!.decorView) })
        dialogOf(raiders).dialog!!.findViewById<View>(R.id.tv_next).performClick()
        assertTrue(launch.waitFor(10) { "立即支付 ¥1.9/天" in texts(dialogOf(raiders).dialog!!.window!!.decorView) })
    }

    /** A signed-in user's order of the good g1 (¥199), with her address, paid by the test's own call: its number. */
    private fun paidGood(): String {
        // Sign-in comes first because the address and the prepay order belong to the signed-in
        // user.
        launch.toHome()
        launch.signIn(phone)
        // currentPrice goes in as a Float extra; the other extras go in as strings.
        val order = open(ECommercCreateOrderActivity::class.java, "productId" to "g1", "styleId" to "g1-s1",
            "goodsName" to "骨传导旅行耳机", "currentPrice" to 199f)
        // the address dialog's confirm: the address saved, then read again
        order.eCommercModel.addOrEditUserAddress(UserAddress(null, "北京市", "北京市", "东城区", "东华门街道", "1号", "张三", phone))
        assertTrue(launch.waitFor(10) { order.eCommercModel.eCommercUserAddressDataResult.value != null })
        // Fetching the address again fills the form's address data, which the wait below requires
        // before pay is clicked.
        order.eCommercModel.getUserAddress()
        assertTrue(launch.waitFor(10) { order.eCommercModel.eCommercUserAddressData.value?.userAddress != null })
        order.findViewById<View>(R.id.tv_pay).performClick()
        // tv_pay creates a prepay order. Its orderId is the number that the test then pays for
        // itself and returns.
        assertTrue(launch.waitFor(10) { order.eCommercModel.eCommercPrepayOrderData.value != null })
        val no = order.eCommercModel.eCommercPrepayOrderData.value!!.orderId
        pay("{\"orderNo\":\"$no\"}")
        return no
    }

    /** The order's after-sales sheet (opened from its detail): the kind and the reason picked, then 下一步. */
    private fun askAfterSales(detail: ECommercMyOrderActivity, kind: String, reason: String) {
        // Waits for any showing dialog, because the sheet opens some time after tv_sales is
        // clicked.
        assertTrue(launch.waitFor(10) { detail.supportFragmentManager.fragments.any { it is DialogFragment && it.dialog?.isShowing == true } })
        val sheet = dialogOf(detail).dialog!!.window!!.decorView
        // The kind is picked in the type list first, then the reason in the second list, and only
        // then is the next button clicked.
        launch.tap(sheet.findViewById(R.id.after_sales_service_type_list), kind)
        launch.tap(sheet.findViewById(R.id.scend_list), reason)
        sheet.findViewById<View>(R.id.tv_next).performClick()
    }

    /** The two lines that an ended after-sales request shows under its state: each title and its content. */
    private fun endLines(done: Activity) = listOf(R.id.tv_success_first_title, R.id.tv_success_first_content,
        R.id.tv_success_sceond_title, R.id.tv_success_sceond_content).map { done.findViewById<TextView>(it).text.toString() }

    /** The order's after-sales request, opened again from the order's detail. */
    private fun afterSalesOf(no: String): ECommercAfterSalesServiceActivity {
        // The detail must show the shipped state before tv_sales is clicked.
        open(ECommercMyOrderActivity::class.java, "orderId" to no).also { assertTrue(shows(it, "已发货")) }
            .findViewById<View>(R.id.tv_sales).performClick()
        return launch.next(ECommercAfterSalesServiceActivity::class.java)
    }

    @Test
    fun aPaidShopOrdersTraceListsItsEventsAndItsExchangeGoesFromReviewAndTheParcelSentBackToTheNewGoodsParcel() {
        val no = paidGood()
        // shipped: the trace lists the order's own events, the newest first
        val detail = open(ECommercMyOrderActivity::class.java, "orderId" to no)
        assertTrue(shows(detail, "已发货"))
        detail.findViewById<View>(R.id.tv_check_logistics).performClick()
        val trace = launch.next(EcommercCheckLogisticsActivity::class.java).findViewById<RecyclerView>(R.id.logisitics_list)
        @Suppress("UNCHECKED_CAST")
        fun events() = (trace.adapter as BaseViewBindingAdapter<TracesData, *>).items.map { it.acceptStation }
        // For example, an order number ORD1234567890123 gives a tracking number of SF4567890123,
        // from its last ten characters. The list must hold exactly these three events, newest
        // first.
        assertTrue(events().toString(), launch.waitFor(10) { events() == listOf("商家已发货，顺丰速运 SF${no.takeLast(10)}", "订单已支付，商家正在备货", "订单已提交") })

        // after-sales offers every kind; she asks to exchange it, for its size
        detail.findViewById<View>(R.id.tv_sales).performClick()
        // A lambda, so that each poll looks up the current dialog and its list again.
        val options = { dialogOf(detail).dialog!!.findViewById<RecyclerView>(R.id.after_sales_service_type_list).adapter }
        assertTrue(launch.waitFor(10) { options() != null })
        @Suppress("UNCHECKED_CAST")
        val offered = (options() as BaseViewBindingAdapter<AfterSalesOptionData, *>).items
        assertEquals(listOf("仅退款", "换货", "补发"), offered.map { it.typeDesc })
        // Every reason of every kind must be clickable, meaning isClick equals 1.
        assertTrue(offered.all { o -> o.reasonList.all { it.isClick == 1 } })
        askAfterSales(detail, "换货", "尺寸不合适")
        assertTrue(shows(launch.next(ECommercAfterSalesServiceActivity::class.java), "您的换货申请已提交，等待商家审核：尺寸不合适"))

        // the merchant agrees (the test's own call); the request, opened again from the order, asks for the goods back
        pay("{\"orderNo\":\"$no\",\"afterSalesState\":2}")
        val service = afterSalesOf(no)
        val fill = service.findViewById<View>(R.id.tv_edit_logistics)
        // Waits until the fill button has a click listener before clicking it.
        assertTrue(launch.waitFor(10) { fill.hasOnClickListeners() })
        // the return parcel's company and number: the request then waits for the goods
        fill.performClick()
        // Waits for a dialog fragment that has a view, rather than a showing dialog, because the
        // parcel form is read through requireView.
        assertTrue(launch.waitFor(5) { service.supportFragmentManager.fragments.any { it is DialogFragment && it.view != null } })
        val parcel = dialogOf(service).requireView()
        // re_sel_view opens the company list. A company is tapped there, then the number is typed
        // and submitted.
        parcel.findViewById<View>(R.id.re_sel_view).performClick()
        launch.tap(parcel.findViewById(R.id.logisties_list), "中通快递")
        parcel.findViewById<EditText>(R.id.edit_logistice_num).setText("ZTO7730001")
        parcel.findViewById<View>(R.id.tv_next).performClick()
        // The company and number shown together on one line show the parcel was saved.
        assertTrue(shows(service, "中通快递 ZTO7730001"))
        assertTrue(shows(service, "商品已寄回，等待商家收货"))

        // the merchant sends the new goods: the request ends on their kind and their parcel
        pay("{\"orderNo\":\"$no\",\"afterSalesState\":4}")
        val done = afterSalesOf(no)
        assertTrue(shows(done, "换货商品已寄出，请留意查收"))
        // Continuing the same example, ORD1234567890123 gives SFR567890123: the last nine
        // characters follow SFR.
        assertEquals(listOf("售后方式：", "换货", "商品物流：", "顺丰速运 SFR${no.takeLast(9)}"), endLines(done))
    }

    @Test
    fun aRefundOnlyEndsOnItsWayAndAmount() {
        val no = paidGood()
        val detail = open(ECommercMyOrderActivity::class.java, "orderId" to no)
        assertTrue(shows(detail, "已发货"))
        detail.findViewById<View>(R.id.tv_sales).performClick()
        askAfterSales(detail, "仅退款", "不想要了")
        assertTrue(shows(launch.next(ECommercAfterSalesServiceActivity::class.java), "您的仅退款申请已提交，等待商家审核：不想要了"))
        // The refund goes straight to state 4, with no agreement step before it.
        pay("{\"orderNo\":\"$no\",\"afterSalesState\":4}")
        val done = afterSalesOf(no)
        assertTrue(shows(done, "退款已原路退回，请留意到账"))
        // what she paid: ¥199 less the ¥10 coupon that the order form took by default (stubs/server/data/products.json)
        assertEquals(listOf("退款方式：", "原路退回", "退款金额：", "¥189.0"), endLines(done))
    }

    @Test
    fun cityWalkSearchFindsThePlacesOfItsCity() {
        launch.toHome()
        // Each city is searched on its own screen, and the place must belong to the city passed in
        // the extra.
        for ((city, word, place) in listOf(Triple("北京", "故宫", "北京故宫博物院"), Triple("上海", "外滩", "外滩"))) {
            val search = open(CityWalkSearchActivity::class.java, "city" to city)
            search.findViewById<EditText>(R.id.edit_search).setText(word)
            search.findViewById<View>(R.id.tv_search).performClick()
            val rows = search.findViewById<RecyclerView>(R.id.address_list)
            // Some visible text in the result list must equal the place exactly.
            assertTrue(place, launch.waitFor(10) { place in texts(rows) })
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // pictures decoded as the device does: a page is no picture
    fun anOfficerWhoseInvitedFriendPaidWithdrawsWithinTheBalanceOnly() {
        launch.toHome()
        launch.signIn(phone)
        // Pays for this user by phone, then signs in again so the app loads the user as it is
        // after payment.
        pay("{\"phone\":\"$phone\"}")
        launch.signIn(phone)
        // A home is built after the second sign-in, and the wait below checks it loaded this
        // phone's user.
        Robolectric.buildActivity(ProgramActivity::class.java).setup()
        assertTrue(launch.waitFor(10) { GlobalLiveData.userInfoLiveData.value?.phoneNum == phone })
        // a friend signs up on the officer's invite page and pays for the year's VIP (¥98; 20% is the officer's)
        val friend = phone.replaceRange(2, 3, if (phone[2] == '9') "8" else "9")
        // The friend signs up on the invite page with the officer's user id as inviter. The friend
        // is then paid for by phone.
        post("https://www.tourguide.example/page/invite?inviter=${GlobalLiveData.userInfoLiveData.value!!.userId}", "{\"phone\":\"$friend\"}")
        pay("{\"phone\":\"$friend\"}")

        val officer = open(TravelRecommendationOfficerActivity::class.java)
        // 19.6 is 20% of 98. The page shows 19.6元, while the balance dialog shows two decimals,
        // 19.60元.
        assertTrue(shows(officer, "19.6元"))
        // the poster shows the picture of the officer's invite code
        officer.findViewById<View>(R.id.travel_content_share_wxmini).performClick()
        // runCatching absorbs dialogOf's throw while no dialog is showing yet. The code's picture
        // must end up as a BitmapDrawable.
        assertTrue(launch.waitFor(10) { runCatching { dialogOf(officer) }.getOrNull()?.dialog?.findViewById<ImageView>(R.id.wxmini_code)?.drawable is BitmapDrawable })
        // The poster is dismissed so that the next dialogOf finds the balance dialog.
        dialogOf(officer).dismiss()
        officer.findViewById<View>(R.id.price_str).performClick()
        assertTrue(launch.waitFor(10) { "19.60元" in texts(dialogOf(officer).dialog!!.window!!.decorView) })
        dialogOf(officer).dialog!!.findViewById<View>(R.id.tv_withdrawal).performClick()
        // Under Robolectric a started activity is only recorded, so its intent is taken here and
        // the screen is built from it.
        val next = launch.started(TravelRecommendWithdrawalActivity::class.java, 5)!!
        val withdraw = Robolectric.buildActivity(TravelRecommendWithdrawalActivity::class.java, next).setup().get()
        // the screen has asked whether WeChat is bound; WeChat then answers the binding's authorisation through the app's entry activity
        assertTrue(launch.waitFor(10) { ViewModelProvider(withdraw)[TravelRecommendModel::class.java].isBindWx.value != null })
        // A successful SendAuth response, with errCode 0, is handed straight to the entry
        // activity's onResp, as WeChat's answer would be.
        Robolectric.buildActivity(WXEntryActivity::class.java).create().get().onResp(SendAuth.Resp().apply { code = "wx"; errCode = 0 })
        withdraw.findViewById<EditText>(R.id.input_name).setText("张三")
        // The sign-in code is remembered first, so the wait below ends only after the new
        // request's code appears in the log.
        val signInCode = codeSentTo(phone)
        withdraw.findViewById<View>(R.id.tv_get_code).performClick()
        assertTrue(launch.waitFor(10) { codeSentTo(phone) != signInCode })
        withdraw.findViewById<EditText>(R.id.input_code).setText(codeSentTo(phone))
        // 20 is more than the 19.6 balance. The button still enables, but bind_success must stay
        // hidden for the whole short wait.
        withdraw.findViewById<EditText>(R.id.input_price).setText("20")
        assertTrue(launch.waitFor(10) { withdraw.findViewById<View>(R.id.card_withdrawal).isEnabled })
        withdraw.findViewById<View>(R.id.card_withdrawal).performClick()
        assertFalse(launch.waitFor(3) { withdraw.findViewById<View>(R.id.bind_success).isShown })
        // Asking for exactly the balance must then succeed.
        withdraw.findViewById<EditText>(R.id.input_price).setText("19.6")
        withdraw.findViewById<View>(R.id.card_withdrawal).performClick()
        assertTrue(launch.waitFor(10) { withdraw.findViewById<View>(R.id.bind_success).isShown })
    }
}
