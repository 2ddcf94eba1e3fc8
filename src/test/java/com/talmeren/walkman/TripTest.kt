/*
 * Three tests take VIP users through the app's trip screens: reviewing and customizing a
 * self-driving route, sharing a picture from a route's navigation, and planning, saving and
 * re-planning a two-city itinerary. Screens the app starts are not run by themselves. The test
 * takes the intent a tap started from launch.started and builds the activity from it with
 * Robolectric.buildActivity. A screen that finishes with a result is passed back to its caller
 * through returnResult. Dialogs are found through dialogOf and confirmed through confirm.
 */
package com.talmeren.walkman

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.Polyline
import com.google.android.material.tabs.TabLayout
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.talmeren.walkman.lding.ui.ProgramActivity
import com.talmeren.walkman.lding.ui.ScenicEvaluationSubmitActivity
import com.talmeren.walkman.lding.ui.self_driving.AddRouteCustomActivity
import com.talmeren.walkman.lding.ui.self_driving.MySelfDrivingActivity
import com.talmeren.walkman.lding.ui.self_driving.RouteCustomizationActivity
import com.talmeren.walkman.lding.ui.self_driving.RouteReviewActivity
import com.talmeren.walkman.lding.ui.self_driving.SelfDrivingDetailActivity
import com.talmeren.walkman.lding.ui.self_driving.SelfDrivingListActivity
import com.talmeren.walkman.lding.ui.self_driving.navigation.CustomNavigationActivity
import com.talmeren.walkman.lding.ui.self_driving.navigation.MapRouteShareDetailActivity
import com.talmeren.walkman.lding.ui.self_driving.navigation.MyMapRouteShareActivity
import com.talmeren.walkman.lding.ui.self_driving.navigation.NavigationRouteShareActivity
import com.talmeren.walkman.lding.ui.self_driving.navigation.SubmitShareImageActivity
import com.talmeren.walkman.lding.ui.travel_itinerary.MyItineraryActivity
import com.talmeren.walkman.lding.ui.travel_itinerary.MyTravelItineraryActivity
import com.talmeren.walkman.lding.ui.travel_itinerary.TravelItineraryCreateActivity
import com.talmeren.walkman.lding.ui.travel_itinerary.TravelItineraryEditActivity
import com.talmeren.walkman.lding.ui.travel_itinerary.TravelMustScenicActivity
import com.talmeren.walkman.lding.widget.LinesEditView
import com.talmeren.walkman.lding.widget.dialog.travel.DrivingMapLineDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

/** Self-driving routes, their customization and sharing, and travel itineraries. */
@RunWith(RobolectricTestRunner::class)
class TripTest {
    /**
     * The getter reads the application again on each use, so it is always the application of the
     * test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val launch = ProgramStart.Launch(null)

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /**
     * Of the dialog fragments whose dialog is showing, returns the last one, which is the most
     * recently added. It returns null when none is showing, so waits can poll it both for a dialog
     * to appear and for one to close.
     */
    private fun dialogOf(activity: FragmentActivity): DialogFragment? =
        activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().lastOrNull { it.dialog?.isShowing == true }

    /** Confirms the app's tip dialog that [activity] shows. */
    private fun confirm(activity: FragmentActivity) {
        // The dialog shows asynchronously, so the wait must come before the `!!` on the next line.
        assertTrue(launch.waitFor(5) { dialogOf(activity) != null })
        dialogOf(activity)!!.requireDialog().findViewById<View>(R.id.confirm_view).performClick()
    }

    /** Hands the result of [screen], opened by [request], back to the [caller] that asked for it. */
    private fun returnResult(screen: FragmentActivity, request: Intent, caller: FragmentActivity) =
        shadowOf(caller).receiveResult(request, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)

    /** A home with a VIP user signed in. */
    private fun vipHome(phone: String): ProgramActivity = launch.toHome().also { launch.signInAsVip(phone) }

    /**
     * Reviews a route, then customizes it and checks that the customized route keeps the route's
     * origin and destination and appears among the user's routes.
     */
    @Test
    fun aVipUserReviewsASelfDrivingRouteAndStoresItCustomizedFromItsOrigin() {
        // Each test signs in with its own phone number.
        val home = vipHome("13800138311")
        // tapHomeIcon scrolls the home's icon pages to page 1 before tapping the title.
        launch.tapHomeIcon(home, 1, "自驾游")
        val routes = launch.open(SelfDrivingListActivity::class.java).get()
        launch.tap(routes.window.decorView, "京郊长城自驾")
        // The tap only records the start; the detail screen is built from that recorded intent so
        // that it gets the route's extras.
        val detailRequest = checkNotNull(launch.started(SelfDrivingDetailActivity::class.java, 5))
        val detail = Robolectric.buildActivity(SelfDrivingDetailActivity::class.java, detailRequest).setup().get()
        // The mileage text appears only once the route's data has loaded.
        assertTrue(launch.waitFor(10) { launch.textIn(detail.window.decorView, "线路里程：63公里") != null })

        // the review: stars and words on the evaluation form, then the route's comments list it
        detail.findViewById<View>(R.id.tv_driving_edit).performClick()
        val reviews = launch.open(RouteReviewActivity::class.java).get()
        reviews.findViewById<View>(R.id.submit_review).performClick()
        val formRequest = checkNotNull(launch.started(ScenicEvaluationSubmitActivity::class.java, 5))
        val form = Robolectric.buildActivity(ScenicEvaluationSubmitActivity::class.java, formRequest).setup().get()
        // The timestamp makes the text unique, so the wait at 406 can match only this submission.
        val words = "一路风景很好，长城值得一去 " + System.currentTimeMillis()
        form.findViewById<LinesEditView>(R.id.et_intor).contentText = words
        form.findViewById<View>(R.id.tv_submit).performClick()
        // The form finishes as soon as it is submitted. The success toast is expected while its
        // result is delivered to the reviews screen.
        assertTrue(form.isFinishing)
        assertEquals("评价成功", launch.toastOf { returnResult(form, formRequest, reviews) })
        assertTrue(launch.waitFor(10) { launch.textIn(reviews.window.decorView, words) != null })

        // the customization: two recommended stops added, the order optimised, the route saved
        detail.findViewById<View>(R.id.custom_route).performClick()
        val customRequest = checkNotNull(launch.started(RouteCustomizationActivity::class.java, 5))
        val custom = Robolectric.buildActivity(RouteCustomizationActivity::class.java, customRequest).setup().get()
        val stops = custom.findViewById<RecyclerView>(R.id.route_edit_list)
        // The stop list fills asynchronously. The count taken next is the baseline for the two
        // added stops.
        assertTrue(launch.waitFor(10) { (stops.adapter?.itemCount ?: 0) > 0 })
        val before = stops.adapter!!.itemCount
        custom.findViewById<View>(R.id.add_route).performClick()
        val addRequest = checkNotNull(launch.started(AddRouteCustomActivity::class.java, 5))
        val add = Robolectric.buildActivity(AddRouteCustomActivity::class.java, addRequest).setup().get()
        val offered = add.findViewById<RecyclerView>(R.id.add_route_custom_list)
        assertTrue(launch.waitFor(10) { offered.childCount >= 2 })
        // The names are read from the first two laid-out rows. Each one is then tapped by its
        // text, and the tap helper clicks the nearest clickable ancestor or the row.
        val picked = (0..1).map { offered.getChildAt(it).findViewById<TextView>(R.id.must_scenic_name).text.toString() }
        picked.forEach { launch.tap(offered, it) }
        add.findViewById<View>(R.id.add_route_ok).performClick()
        // A finished add screen is what shows that OK set a result to return.
        assertTrue("OK returned nothing", add.isFinishing)
        returnResult(add, addRequest, custom)
        // For example, with 3 stops before, the list must hold 5 once the result is returned.
        assertEquals(before + 2, stops.adapter!!.itemCount)

        // optimised, the stops still run from the origin to the destination
        fun stop(i: Int) = stops.findViewHolderForAdapterPosition(i)?.itemView?.findViewById<TextView>(R.id.tv_route_name)?.text?.toString()
        custom.findViewById<View>(R.id.ai_route).performClick()
        // The first click optimises the order. The add button going GONE marks that optimisation
        // is done.
        assertTrue(launch.waitFor(10) { custom.findViewById<View>(R.id.add_route).visibility == View.GONE })
        // The count is unchanged, so optimising only reordered the stops.
        assertEquals(before + 2, stops.adapter!!.itemCount)
        assertEquals("北京", stop(0))
        stops.scrollToPosition(before + 1)
        // With before + 2 stops the indices run from 0 to before + 1, so this checks that the last
        // stop is 八达岭 and the first is 北京.
        assertTrue(launch.waitFor(2) { stop(before + 1) == "八达岭" })
        // A second click saves. It raises a tip dialog, and confirming that dialog finishes the
        // screen.
        custom.findViewById<View>(R.id.ai_route).performClick()
        confirm(custom)
        assertTrue(custom.isFinishing)
        returnResult(custom, customRequest, detail)

        // her routes list it, from the route's origin
        val mine = launch.open(MySelfDrivingActivity::class.java).get()
        assertTrue(launch.waitFor(10) { launch.textIn(mine.window.decorView, "我的京郊长城自驾") != null })
        // The list shows the saved route as origin-destination.
        assertTrue(launch.textIn(mine.window.decorView, "北京-八达岭") != null)
    }

    /**
     * Opens a route's navigation, checks that its narration sheet survives a recreate, then posts
     * a shared picture and finds it among the user's shares.
     */
    @Test
    fun aDriverSharesAPictureOfHerRouteFromItsNavigationAndFindsItInHerShares() {
        // These permissions are granted before the navigation screen is built.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.RECORD_AUDIO)
        vipHome("13800138312")
        // the navigation as the route's start button opens it (JoinsTest follows that join)
        val navigationController = Robolectric.buildActivity(CustomNavigationActivity::class.java, Intent(app, CustomNavigationActivity::class.java)
            .putExtra("routeId", "sd1").putExtra("leisureMusicTime", 600)).setup()
        // the narration's sheet, open as the phone turns (the screen made again), comes back with the screen and closes
        navigationController.get().findViewById<View>(R.id.re_map_music_view).performClick()
        // The narration button shows a DrivingMapLineDialog.
        assertTrue(launch.waitFor(5) { dialogOf(navigationController.get()) is DrivingMapLineDialog })
        // recreate destroys the activity and builds it again, as on a configuration change. From
        // here on `navigation` is the new instance, and the controller's earlier activity is
        // stale.
        val navigation = navigationController.recreate().get()
        // The sheet comes back in the rebuilt screen through its fragment manager.
        assertTrue(launch.waitFor(5) { dialogOf(navigation) is DrivingMapLineDialog })
        dialogOf(navigation)!!.requireDialog().findViewById<View>(R.id.im_close).performClick()
        assertTrue(launch.waitFor(5) { dialogOf(navigation) == null })
        navigation.findViewById<View>(R.id.map_driving_share).performClick()
        val shares = launch.open(NavigationRouteShareActivity::class.java).get()
        shares.findViewById<View>(R.id.route_plan_action).performClick()
        val post = launch.open(SubmitShareImageActivity::class.java).get()
        val submit = post.findViewById<View>(R.id.map_route_submit)
        // Submitting with no picture chosen only raises this toast.
        assertEquals("请先选择图片", launch.toastOf { submit.performClick() })

        // the add cell, the album; the device has storage and the app its all-files access
        ShadowEnvironment.addExternalDir(File(app.cacheDir, "sdcard").path)
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        val pictures = post.findViewById<RecyclerView>(R.id.map_share_img_list)
        // The first cell of the picture list is the add cell.
        pictures.getChildAt(0).performClick()
        assertTrue(launch.waitFor(5) { dialogOf(post) != null })
        // The chooser dialog's album entry opens the picture selector.
        dialogOf(post)!!.requireDialog().findViewById<View>(R.id.tv_album).performClick()
        // the picture selector returns one picture of the album
        val picture = File(app.cacheDir, "great-wall.png")
        // A real 8x8 blue PNG file stands in for the album picture.
        picture.outputStream().use {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        // The selector's result listener is stored in the shared selector config when the selector
        // opens. It being null means the album never opened.
        val selector = checkNotNull(SelectorProviders.getInstance().selectorConfig.onResultCallListener) { "the selector did not open" }
        // The test calls the listener as the selector would after one pick.
        selector.onResult(arrayListOf(LocalMedia.generateLocalMedia(app, picture.path)))
        // A count of 2 shows that the picked picture was added to the list.
        assertTrue(launch.waitFor(2) { pictures.adapter!!.itemCount == 2 })
        val words = "长城上的晚霞 " + System.currentTimeMillis()
        post.findViewById<EditText>(R.id.map_share_edit).setText(words)
        assertEquals("发布成功,审核通过后对外展示!", launch.toastOf { submit.performClick() })
        // The post screen finishes after a successful submit.
        assertTrue(post.isFinishing)

        // her shares list it, and it opens with its words and picture
        shares.findViewById<View>(R.id.my_map_route).performClick()
        val mine = launch.open(MyMapRouteShareActivity::class.java).get()
        // The timestamped words pick out this run's share in the list.
        launch.tap(mine.window.decorView, words)
        val shown = launch.open(MapRouteShareDetailActivity::class.java).get()
        assertEquals(words, shown.findViewById<TextView>(R.id.share_content).text.toString())
        assertEquals("京郊长城自驾", shown.findViewById<TextView>(R.id.share_name).text.toString())
        // The share's detail pager holds the one posted picture.
        assertEquals(1, shown.findViewById<ViewPager2>(R.id.share_img_list).adapter!!.itemCount)
    }

    /**
     * Builds a two-city, three-day plan around a must-visit spot, checks each map page, saves the
     * plan, then edits a day and waits for the re-planned result.
     */
    @Test
    fun aVipUserPlansATripToTwoCitiesSavesItAndChangesADaysSpots() {
        val home = vipHome("13800138313")
        launch.tapHomeIcon(home, 2, "行程规划")
        val create = launch.open(TravelItineraryCreateActivity::class.java).get()

        // two cities from the dialog's lists
        assertTrue(launch.waitFor(10) { TravelItineraryCreateActivity.travelCityListData.value != null })
        // The dialog is opened only after the city list data has arrived, which the wait above
        // ensures.
        create.findViewById<View>(R.id.travel_itinerary_search).performClick()
        assertTrue(launch.waitFor(5) { dialogOf(create) != null })
        val cities = dialogOf(create)!!.requireDialog().window!!.decorView
        launch.tap(cities.findViewById(R.id.add_city_hot_city_list), "北京")
        launch.tap(cities.findViewById(R.id.add_city_hot_city_list), "杭州")
        cities.findViewById<View>(R.id.tv_add_city_sure).performClick()
        // The two picked cities are shown joined by two spaces.
        assertEquals("北京  杭州", create.findViewById<TextView>(R.id.travel_itinerary_search).text.toString().trim())

        // a must-visit spot among the picked cities' spots
        create.findViewById<View>(R.id.travel_itinerary_search_scenic).performClick()
        val mustRequest = checkNotNull(launch.started(TravelMustScenicActivity::class.java, 5))
        // she taps 确定 at once, before the cities' spots are in: nothing is chosen yet, so the screen stays
        val mustController = Robolectric.buildActivity(TravelMustScenicActivity::class.java, mustRequest).create().start().postCreate(null).resume()
        // The controller is built without visible(), so the must-visit screen is created and
        // resumed but its window is not yet visible when 确定 is tapped.
        val must = mustController.get()
        must.findViewById<View>(R.id.must_scenic_sure).performClick()
        // With nothing chosen, 确定 leaves the screen open.
        assertFalse(must.isFinishing)
        // Once visible, the screen lists the spots of both picked cities.
        mustController.visible()
        assertTrue(launch.waitFor(10) { launch.textIn(must.window.decorView, "北京热门景区") != null && launch.textIn(must.window.decorView, "杭州热门景区") != null })
        launch.tap(must.window.decorView, "颐和园")
        must.findViewById<View>(R.id.must_scenic_sure).performClick()
        returnResult(must, mustRequest, create)
        assertEquals("颐和园", create.findViewById<TextView>(R.id.travel_itinerary_search_scenic).text.toString())

        // three days and a preference, then the plan
        create.findViewById<View>(R.id.re_travel_itinerary_days).performClick()
        assertTrue(launch.waitFor(5) { dialogOf(create) != null })
        val days = dialogOf(create)!!.requireDialog().window!!.decorView
        // A picker value of 2 must show as 3天, one more than the value.
        views(days).filterIsInstance<NumberPicker>().single().value = 2
        days.findViewById<View>(R.id.card_wheel_picker_sure).performClick()
        assertEquals("3天", create.findViewById<TextView>(R.id.travel_itinerary_days).text.toString())
        launch.tap(create.findViewById(R.id.travel_itinerary_cyph_list), "历史古迹")
        create.findViewById<View>(R.id.travel_action_itinerary).performClick()
        val plan = launch.open(MyTravelItineraryActivity::class.java).get()
        // The plan loads asynchronously, and 20 seconds are allowed for it.
        assertTrue(launch.waitFor(20) { plan.planData != null })
        assertEquals(3, plan.planData!!.days!!.size)
        // The must-visit spot must open the first day.
        assertEquals("颐和园", plan.planData!!.days!![0].attractions!![0].scenicName)

        // each page (全览, then each day, picked by a tap on its tab, then 全览 again) opens with its stops' pins and line inside its map
        val tabs = plan.findViewById<TabLayout>(R.id.my_travel_itinerary_tab)
        // This walks every tab index and then 0 again. For example, 4 tabs (全览 plus three days)
        // give 0, 1, 2, 3, 0, so 全览 is checked once more after the day pages.
        for (i in (0 until tabs.tabCount) + 0) {
            tabs.scrollTo(tabs.getTabAt(i)!!.view.left, 0)   // the strip scrolled to the tab, as a finger would (第3天 pushes 全览 out of sight)
            val at = Rect().also { tabs.getTabAt(i)!!.view.getGlobalVisibleRect(it) }
            tap(plan.window.decorView, at.exactCenterX(), at.exactCenterY())
            // This is a lambda so each call looks the map up again, because the page's view may
            // not exist yet.
            val mapView = { plan.fragmentList[i].view?.findViewById<MapView>(R.id.travel_map) }
            // Tab 0 takes every day's stops. Tab i takes day i - 1 only, so tab 2 shows the second
            // day.
            val stops = plan.planData!!.days!!.filterIndexed { day, _ -> i == 0 || day == i - 1 }.flatMap { it.attractions.orEmpty() }
            // The route counts as drawn when there is one marker per stop.
            assertTrue("page $i draws no route", launch.waitFor(10) { mapView()?.map?.overlays?.count { it is Marker } == stops.size })
            // With a condition that is always false, this waits the full 2 seconds and its result
            // is ignored.
            launch.waitFor(2) { false }   // the page fits its map to the route half a second after drawing it
            val map = mapView()!!
            // The box is in the map's own coordinates, the same space that toScreenLocation maps
            // into.
            val box = Rect(0, 0, map.width, map.height)
            val lines = map.map.overlays.filterIsInstance<Polyline>()
            // A line is drawn only when the page has more than one stop.
            assertEquals(if (stops.size > 1) 1 else 0, lines.size)
            val drawn = map.map.overlays.filterIsInstance<Marker>().map { it.position } + lines.flatMap { it.points }
            val out = drawn.map { map.map.projection.toScreenLocation(it) }.filterNot { box.contains(it.x, it.y) }
            assertTrue("page $i draws its route outside its ${map.width}x${map.height} map, at $out", out.isEmpty())
        }

        // saved after all its pages were opened, it is in her itineraries, and opens from there
        val save = { plan.fragmentList.first().view?.findViewById<View>(R.id.my_travel_itinerary_save) }
        // The save button gets its listener only after the plan's pages are ready.
        assertTrue(launch.waitFor(10) { save()?.hasOnClickListeners() == true })
        save()!!.performClick()
        val itineraries = launch.open(MyItineraryActivity::class.java).get()
        // Tapping this destination row reopens the saved itinerary.
        launch.tap(itineraries.findViewById(R.id.my_itinerary_list), "目的地: 北京 杭州")
        val savedController = launch.open(MyTravelItineraryActivity::class.java)
        val saved = savedController.get()
        assertTrue(launch.waitFor(10) { saved.planData != null })

        // the editor adds 灵隐寺 to the first day; re-planned, the plan comes back with it
        saved.findViewById<View>(R.id.my_travel_itinerary_edit).performClick()
        val editRequest = checkNotNull(launch.started(TravelItineraryEditActivity::class.java, 5))
        // The saved screen is paused and stopped, as it would be behind the editor.
        savedController.pause().stop()
        val edit = Robolectric.buildActivity(TravelItineraryEditActivity::class.java, editRequest).setup().get()
        launch.tap(edit.findViewById(R.id.scenic_edit_list), "添加景点")
        assertTrue(launch.waitFor(5) { dialogOf(edit) != null })
        val search = dialogOf(edit)!!.requireDialog().window!!.decorView
        search.findViewById<EditText>(R.id.add_city_search_edit).setText("灵隐寺")
        search.findViewById<View>(R.id.add_city_search_bu).performClick()
        launch.tap(search.findViewById(R.id.add_city_search_list), "灵隐寺")
        edit.findViewById<View>(R.id.edit_travel_itinerary_save).performClick()
        confirm(edit)
        // The editor finishes only after confirming and re-planning, which gets up to 20 seconds.
        assertTrue("the plan was not made again", launch.waitFor(20) { edit.isFinishing })
        returnResult(edit, editRequest, saved)
        // After the result is handed back, the saved screen comes to the front again.
        savedController.restart().start().resume()
        // at once, while the plan loads again (its pages not made again yet), a tap on edit opens the editor
        val edited = saved.findViewById<View>(R.id.my_travel_itinerary_edit)
        // The edit button shows while fragmentList is still empty, which means the pages have not
        // been rebuilt yet.
        assertTrue(edited.isShown && saved.fragmentList.isEmpty())
        edited.performClick()
        // This asserts that the early tap started the editor. The plan is then awaited until its
        // first day includes 灵隐寺.
        launch.open(TravelItineraryEditActivity::class.java, 5)
        assertTrue(launch.waitFor(20) { saved.planData?.days?.get(0)?.attractions?.any { it.scenicName == "灵隐寺" } == true })
    }
}
