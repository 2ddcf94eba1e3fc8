package com.talmeren.walkman

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.config.SelectorProviders
import com.talmeren.walkman.lding.net.e_commerc.UserAddress
import com.talmeren.walkman.lding.net.e_commerc.ShopProductUseCouponData
import com.talmeren.walkman.lding.rerxmvp.GlobalLiveData
import com.talmeren.walkman.lding.ui.GuideActivity
import com.talmeren.walkman.lding.ui.MyOrderActivity
import com.talmeren.walkman.lding.ui.MyOrderDetailActivity
import com.talmeren.walkman.lding.ui.ProgramActivity
import com.talmeren.walkman.lding.ui.SceneListActivity
import com.talmeren.walkman.lding.ui.e_commerc.ECommercCouponDialog
import com.talmeren.walkman.lding.ui.e_commerc.ECommercCreateOrderActivity
import com.talmeren.walkman.lding.ui.e_commerc.ECommercDetailActivity
import com.talmeren.walkman.lding.ui.e_commerc.ECommercEvaluationActivity
import com.talmeren.walkman.lding.ui.e_commerc.ECommercListActivity
import com.talmeren.walkman.lding.ui.e_commerc.ECommercSubmitReviewedActivity
import com.talmeren.walkman.lding.ui.e_commerc.ECommercTypeDialog
import com.talmeren.walkman.lding.ui.shop.ProductSearchActivity
import com.talmeren.walkman.lding.ui.shop.ShopActivity
import com.talmeren.walkman.lding.ui.shop.ShopProductDetailActivity
import com.talmeren.walkman.lding.ui.shop.ShopRecommendActivity
import com.talmeren.walkman.lding.utils.formatAmount
import com.talmeren.walkman.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelpay.PayResp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.text.SimpleDateFormat

/** The shop's jobs: scene products, their search and order, the e-commerce goods, my orders and a review. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShopTest {
    private val launch = ProgramStart.Launch(File("target/screens/shop"))
    private val phone = "13" + (System.nanoTime() % 1_000_000_000).toString().padStart(9, '0')

    /** A signed-in user's Me tab; a VIP's if [vip] (the test's own pay, then signing in again). */
    private fun me(vip: Boolean = false): ProgramActivity {
        launch.toHome()
        if (vip) launch.signInAsVip(phone) else launch.signIn(phone)
        val home = Robolectric.buildActivity(ProgramActivity::class.java).setup().get()
        assertTrue(launch.waitFor(10) { GlobalLiveData.userInfoLiveData.value?.phoneNum == phone })
        home.findViewById<View>(R.id.home_tab_my).performClick()
        launch.waitFor(1) { false }
        return home
    }

    /** The orders the backend stand-in keeps for this user (its run directory's store). */
    private fun storedOrders(): List<JsonObject> {
        val store = JsonParser.parseString(File(System.getProperty("walkman.server.dir"), "store.json").readText()).asJsonObject
        val user = store.getAsJsonObject("users").entrySet().first { it.value.asJsonObject["phone"]?.asString == phone }.key
        return store.getAsJsonArray("orders").map { it.asJsonObject }.filter { it["userId"].asString == user }
    }

    private fun root(activity: Activity) = activity.window.decorView

    @Test
    fun theShopRecommendsProductsListsThemByKindAndFindsThemByWord() {
        val home = me()
        home.findViewById<View>(R.id.fl_shop).performClick()
        val recommend = launch.next(ShopRecommendActivity::class.java)
        assertTrue(launch.shows(recommend, "北京故宫博物院讲解"))
        // the city products' picture: the shop on its city tab
        recommend.binding.ivCityScene.performClick()
        val shop = launch.next(ShopActivity::class.java)
        assertEquals(1, shop.binding.viewPager2.currentItem)
        launch.tap(root(shop), "北京全部景区讲解")
        val detail = launch.next(ShopProductDetailActivity::class.java)
        assertTrue(launch.shows(detail, "7个景区 34个讲解"))
        // a search for a word, then another: the products that name it, and no others; an empty word asks nothing
        shop.binding.tvSearch.performClick()
        val search = launch.next(ProductSearchActivity::class.java)
        val rows = { search.adapterData.map { it.productName } }
        fun find(word: String) {
            search.binding.etSearch.setText(word)
            search.binding.tvSearch.performClick()
        }
        find("巴黎")
        assertTrue(launch.waitFor(10) { rows().toSet() == setOf("卢浮宫讲解", "埃菲尔铁塔讲解", "巴黎全部景区讲解") })
        assertTrue(launch.shows(search, "埃菲尔铁塔讲解"))
        find("西安")
        assertTrue(launch.waitFor(10) { rows().toSet() == setOf("秦始皇帝陵博物院讲解", "大雁塔讲解", "西安全部景区讲解") })
        find("")
        launch.waitFor(2) { false }
        assertEquals(3, rows().size)
    }

    @Test
    fun aProductsOrderIsStoredUnpaidAndOncePaidMyOrdersListItsSpots() {
        val home = me()
        home.findViewById<View>(R.id.fl_shop).performClick()
        // the country products' picture: the shop on its country tab
        launch.next(ShopRecommendActivity::class.java).binding.ivCountryScene.performClick()
        launch.tap(root(launch.next(ShopActivity::class.java)), "中国全部景区讲解")
        val detailController = launch.open(ShopProductDetailActivity::class.java)
        var detail = detailController.get()
        assertTrue(launch.shows(detail, "中国全部景区讲解"))
        detail.binding.llPay.performClick()
        val dialog = { detail.supportFragmentManager.fragments.firstNotNullOfOrNull { it as? com.talmeren.walkman.lding.ui.shop.ProductDialog } }
        assertTrue(launch.waitFor(5) { dialog()?.view != null })
        // the phone turns with the products' sheet open: the screen is made again with its sheet, which closes; pay opens it anew
        detail = detailController.recreate().get()
        assertTrue(launch.waitFor(5) { dialog()?.view != null })
        dialog()!!.binding.ivClose.performClick()
        assertTrue(launch.waitFor(5) { dialog() == null })
        assertTrue(launch.shows(detail, "中国全部景区讲解"))
        detail.binding.llPay.performClick()
        assertTrue(launch.waitFor(5) { dialog()?.view != null })
        // the product's row, picked, looks picked: not the sheet's own colour
        val rows = dialog()!!.binding.recyclerView
        assertTrue(launch.waitFor(5) { rows.childCount == 1 && dialog()!!.productDetailList.single().selected })
        assertTrue(apart(colourAt(rows.getChildAt(0).findViewById(R.id.cl_bg)), colourAt(dialog()!!.requireView())))
        launch.save("products", dialog()!!.requireView().rootView)
        dialog()!!.binding.llPay.performClick()
        // WeChat, which would take the pay, is not on this device: the order stays unpaid
        assertTrue(launch.waitFor(10) { storedOrders().any { it["skuProductId"].asString == "country-中国" } })
        val order = storedOrders().single { it["skuProductId"].asString == "country-中国" }
        assertEquals(1, order["orderState"].asInt)
        assertEquals("49.5", order["totalPrice"].asString)

        standInPay("{\"orderNo\":\"${order["orderNo"].asString}\"}")
        home.findViewById<View>(R.id.home_tab_home).performClick()
        home.findViewById<View>(R.id.home_tab_my).performClick()
        launch.tap(root(home), "我的订单")
        val orders = launch.next(MyOrderActivity::class.java)
        launch.tap(root(orders), "中国全部景区讲解")
        val paid = launch.next(MyOrderDetailActivity::class.java)
        paid.binding.clMoreInfo.performClick()
        launch.tap(root(launch.next(SceneListActivity::class.java)), "北京故宫博物院")
        assertEquals("c0ba1ab7e9104b288859389fe6d774ba", launch.started(GuideActivity::class.java, 5)!!.getStringExtra("scenicId"))
    }

    /** A small picture in the app's files, as the photo picker hands one over. */
    private fun picture(name: String) = LocalMedia().apply {
        val file = File(RuntimeEnvironment.getApplication().filesDir, name)
        file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        path = file.absolutePath
        realPath = file.absolutePath
        mimeType = "image/png"
        fileName = name
    }

    @Test
    fun aGoodFromTheECommerceListIsOrderedReceivedAndReviewedWithTwoPictures() {
        val home = me(vip = true)   // goods are sold to VIPs
        launch.tap(root(home), "途途优选")
        launch.tap(root(launch.next(ECommercListActivity::class.java)), "骨传导旅行耳机")
        val good = launch.next(ECommercDetailActivity::class.java)
        assertTrue(launch.shows(good, "开放式佩戴，导览更安全"))
        // the estimate: ¥199 less the largest coupon; the order form starts on that coupon, at that total
        assertTrue(launch.shows(good, "预计到手 ¥189"))
        good.findViewById<View>(R.id.re_pay).performClick()
        val styles = { good.supportFragmentManager.fragments.firstOrNull { it.javaClass.simpleName == "ECommercTypeDialog" }?.view }
        assertTrue(launch.waitFor(5) { styles() != null })
        styles()!!.findViewById<View>(R.id.re_pay).performClick()
        val order = launch.next(ECommercCreateOrderActivity::class.java)
        assertEquals("g1-s1", order.intent.getStringExtra("styleId"))
        styles()!!.findViewById<View>(R.id.im_close).performClick()
        // BackendShapesTest pays such an order; here the address dialog's confirm, then the pay
        order.eCommercModel.addOrEditUserAddress(UserAddress(null, "北京市", "北京市", "东城区", "东华门街道", "1号", "张三", phone))
        assertTrue(launch.waitFor(10) { order.eCommercModel.eCommercUserAddressDataResult.value != null })
        order.eCommercModel.getUserAddress()
        assertTrue(launch.waitFor(10) { order.eCommercModel.eCommercUserAddressData.value?.userAddress != null })
        // the coupons: the one the form took by default is picked, and looks it; the other, tapped, looks picked too
        val couponWord = order.findViewById<TextView>(R.id.tv_order_yhj)
        assertTrue(launch.waitFor(10) { couponWord.text.startsWith("-¥") })
        assertEquals("-¥10", couponWord.text.toString())
        assertEquals(formatAmount(189f), order.findViewById<TextView>(R.id.tv_goods_all_price).text.toString())
        couponWord.performClick()
        val coupons = { order.supportFragmentManager.fragments.filterIsInstance<ECommercCouponDialog>().singleOrNull()?.view?.findViewById<RecyclerView>(R.id.coupon_list) }
        assertTrue(launch.waitFor(5) { (coupons()?.childCount ?: 0) == 2 })
        val mark = { name: String ->
            colourAt((0 until coupons()!!.childCount).map(coupons()!!::getChildAt).single { shownText(it, name) != null }.findViewById(R.id.cb_oval))
        }
        assertTrue(apart(mark("满50减5"), mark("无门槛10元券")))
        launch.save("coupons", coupons()!!.rootView)
        launch.tap(coupons()!!, "满50减5")
        assertTrue(launch.waitFor(5) { mark("满50减5") == mark("无门槛10元券") })
        coupons()!!.rootView.findViewById<View>(R.id.im_close).performClick()
        order.findViewById<View>(R.id.tv_pay).performClick()
        assertTrue(launch.waitFor(10) { order.eCommercModel.eCommercPrepayOrderData.value != null })
        standInPay("{\"orderNo\":\"${order.eCommercModel.eCommercPrepayOrderData.value!!.orderId}\",\"orderStatus\":3}")
        // WeChat answers that it paid: the result takes the order form's place
        Robolectric.buildActivity(WXPayEntryActivity::class.java).setup().get().onResp(PayResp().apply { errCode = 0 })
        assertTrue(launch.shows(order, "购买成功"))
        assertTrue("查看订单" in shownTexts(root(order)))
        assertFalse("提交订单" in shownTexts(root(order)))

        // my orders' goods: the received good, to review
        launch.tap(root(home), "我的订单")
        val orders = launch.next(MyOrderActivity::class.java)
        orders.binding.tvGoods.performClick()
        assertTrue(launch.shows(orders, "已完成"))
        orders.findViewById<View>(R.id.tv_reviewed).performClick()
        val review = launch.next(ECommercSubmitReviewedActivity::class.java)
        val submit = review.findViewById<View>(R.id.reviewed_submit)
        val words = review.findViewById<EditText>(R.id.reviewed_edit)
        words.setText("   ")
        assertFalse(submit.isEnabled)
        // two pictures from the album: the user picks two, and the picker hands them back
        // the add slot: a square that says 添加, tapped where it says so
        val slot = review.findViewById<RecyclerView>(R.id.add_img_list).getChildAt(0).findViewById<View>(R.id.card_add_pic)
        assertTrue(slot.isShown && slot.width > 0 && slot.height == slot.width)
        launch.tap(slot, "添加")
        launch.waitFor(1) { false }
        val pick = review.supportFragmentManager.fragments.first { it.javaClass.simpleName == "SelectPicDialog" }
        pick.requireView().findViewById<View>(R.id.tv_album).performClick()
        assertTrue(launch.started(PictureSelectorSupporterActivity::class.java, 5) != null)
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(picture("a.png"), picture("b.png")))
        words.setText("音质清晰，佩戴舒适")
        submit.performClick()
        assertTrue(launch.waitFor(10) { review.isFinishing })

        // the review, with its two pictures, under my orders' good
        val again = Robolectric.buildActivity(MyOrderActivity::class.java).setup().get()
        again.binding.tvGoods.performClick()
        assertTrue(launch.shows(again, "已完成"))
        again.findViewById<View>(R.id.tv_reviewed).performClick()
        val mine = launch.next(ECommercEvaluationActivity::class.java)
        assertTrue(launch.shows(mine, "音质清晰，佩戴舒适"))
        assertEquals(2, mine.findViewById<RecyclerView>(R.id.img_list).adapter!!.itemCount)
    }

    @Test
    fun aGoodOffTheShelfOrOutOfStockShowsWhyInPlaceOfItsPayWordAndOneOnSaleOpensItsOrder() {
        val home = me(vip = true)
        launch.tap(root(home), "途途优选")
        val list = launch.next(ECommercListActivity::class.java)
        // off the shelf (the stand-in's data): the pay bar says so, with no pay word
        launch.tap(root(list), "中国景区手绘地图册")
        val off = launch.next(ECommercDetailActivity::class.java)
        assertTrue(launch.shows(off, "商品已下架"))
        assertFalse("立即购买" in shownTexts(root(off)))
        // on sale: the pay word opens the styles; the sold-out style shows why in place of the word, the other opens its order
        launch.tap(root(list), "旅行颈枕")
        val pillow = launch.next(ECommercDetailActivity::class.java)
        assertTrue(launch.shows(pillow, "记忆棉，长途必备"))
        launch.tap(root(pillow), "立即购买")
        val styles = { pillow.supportFragmentManager.fragments.firstOrNull { it is ECommercTypeDialog }?.view }
        assertTrue(launch.waitFor(5) { styles() != null })
        // the picked style's row looks picked, the other not
        val looks = { listOf("蓝色", "灰色").map { name -> colourAt(generateSequence<View>(shownText(styles()!!, name)) { it.parent as? View }.first { it.parent is RecyclerView }) } }
        launch.tap(styles()!!, "蓝色")
        assertTrue(launch.waitFor(5) { "暂时无货" in shownTexts(styles()!!) })
        assertFalse("确定" in shownTexts(styles()!!))
        val blue = looks()
        assertTrue(apart(blue[0], blue[1]))
        launch.tap(styles()!!, "灰色")
        assertTrue(launch.waitFor(5) { looks() == blue.reversed() })
        launch.save("styles", styles()!!.rootView)
        launch.tap(styles()!!, "确定")
        val next = launch.started(ECommercCreateOrderActivity::class.java, 10)
        assertEquals("g4-s1", next?.getStringExtra("styleId"))
        styles()!!.findViewById<View>(R.id.im_close).performClick()
        // its order offers the coupons that ¥49 can use (not 满50减5) and takes the one it picks off the total
        val form = Robolectric.buildActivity(ECommercCreateOrderActivity::class.java, next).setup()
        val order = form.get()
        assertTrue(launch.waitFor(10) { order.findViewById<TextView>(R.id.tv_order_yhj).text.toString() == "-¥10" })
        assertEquals(listOf("无门槛10元券"), order.eCommercModel.eCommercShopProductUseCouponData.value!!.userCoupon.map { it.name })
        assertEquals(formatAmount(39f), order.findViewById<TextView>(R.id.tv_goods_all_price).text.toString())
        // two dated coupons that run out while the coupon sheet shows them, the first sooner: each leaves the list in
        // its turn, and the sheet stays up (a crash, which ends the app on a phone, reaches the thread's handler here)
        val at = { s: Int -> SimpleDateFormat("yyyy.MM.dd HH:mm:ss").format(System.currentTimeMillis() + s * 1000L) }
        val dated = { name: String, s: Int -> ShopProductUseCouponData("uc-$name", name, name, 5f, 2, 0, at(s), 1, null, 0) }
        ECommercCouponDialog.getInstance()!!.apply { setDialogInfo(null, arrayListOf(dated("今日券", 3), dated("明日券", 6))) }.show(order.supportFragmentManager, "")
        val sheet = { order.supportFragmentManager.fragments.filterIsInstance<ECommercCouponDialog>().single().requireView().findViewById<RecyclerView>(R.id.coupon_list) }
        var crash: Throwable? = null
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crash = crash ?: e }
        try {
            assertTrue(launch.waitFor(5) { "今日券" in shownTexts(sheet()) && "明日券" in shownTexts(sheet()) })
            assertTrue(launch.waitFor(10) { "今日券" !in shownTexts(sheet()) })
            assertTrue("明日券" in shownTexts(sheet()))
            assertTrue(launch.waitFor(10) { sheet().adapter!!.itemCount == 0 })
            launch.waitFor(3) { false }
            sheet().rootView.findViewById<View>(R.id.im_close).performClick()
        } finally {
            Thread.currentThread().uncaughtExceptionHandler = null
        }
        assertEquals("the coupon sheet crashed", null, crash)
        form.pause().stop().destroy()   // the pay result (a global) goes to the order forms that watch it
    }
}
