package com.talmeren.walkman

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.talmeren.walkman.lding.rerxmvp.GlobalLiveData
import com.talmeren.walkman.lding.ui.MyOrderActivity
import com.talmeren.walkman.lding.ui.MyOrderDetailActivity
import com.talmeren.walkman.lding.ui.VIPPayActivity
import com.talmeren.walkman.lding.ui.travel_recommendation_officer.TravelRecommendDetailDialogFragment
import com.talmeren.walkman.lding.ui.travel_recommendation_officer.TravelRecommendWithdrawalActivity
import com.talmeren.walkman.lding.ui.travel_recommendation_officer.TravelRecommendationOfficerActivity
import com.talmeren.walkman.lding.utils.getDp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VipTest {

    private val launch = ProgramStart.Launch(File("target/screens/vip"))

    /** A phone number that no earlier run has used, so each test starts with a new, unpaid user. */
    private fun newPhone() = "137" + (System.currentTimeMillis() % 100_000_000).toString().padStart(8, '0')

    /** What the server keeps (orders, users), where no screen shows it. */
    private fun stored(): JsonObject =
        JsonParser.parseString(File(System.getProperty("walkman.server.dir"), "store.json").readText()).asJsonObject

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    @Test
    fun vipPayLeavesTheUserUnpaidUntilTheServerPaysThenTheMeTabAndTheOrderShowIt() {
        val phone = newPhone()
        val home = launch.toMeTab(phone)
        home.findViewById<View>(R.id.re_show_vip).performClick()
        val pay = launch.open(VIPPayActivity::class.java).get()
        val cards = pay.findViewById<RecyclerView>(R.id.recycler_view)
        assertTrue("no VIP product shows", launch.waitFor(10) { cards.childCount > 0 })
        val product = text(cards.getChildAt(0), R.id.tv_product_name)

        // Pay goes to WeChat, which this device lacks: the order is kept, unpaid, and the user stays unpaid.
        assertEquals("您还未安装微信客户端", launch.toastOf { pay.findViewById<View>(R.id.tv_pay2).performClick() })
        val userId = stored()["users"].asJsonObject.entrySet().single { it.value.asJsonObject["phone"].asString == phone }.key
        val order = stored()["orders"].asJsonArray.map { it.asJsonObject }.last { it["userId"].asString == userId }
        assertEquals(product, order["productName"].asString)
        assertEquals(1, order["orderState"].asInt)
        pay.finish()
        launch.homeController.pause().resume()
        launch.waitFor(3) { false }
        assertEquals("开通会员", text(home.window.decorView, R.id.tv_vip_text_state))

        // Paid by the server's test-only call, the user is a member when she comes back.
        val orderNo = order["orderNo"].asString
        standInPay("{\"orderNo\": \"$orderNo\"}")
        launch.homeController.pause().resume()
        assertTrue("the Me tab does not show the membership", launch.waitFor(10) {
            text(home.window.decorView, R.id.vip_state_str) == "您已开通会员 尊享全部会员权益"
        })
        assertEquals(product, text(home.window.decorView, R.id.tv_name_member_vip))
        assertEquals("更多权益", text(home.window.decorView, R.id.tv_vip_text_state))

        // Her orders list it, and its detail shows it.
        launch.tap(home.findViewById(R.id.recycle_top_icons), "我的订单")
        val orders = launch.open(MyOrderActivity::class.java).get()
        launch.tap(orders.findViewById(R.id.shop_order_list), product)
        val detail = launch.open(MyOrderDetailActivity::class.java).get()
        assertEquals(product, text(detail.window.decorView, R.id.tv_order_name))
        assertEquals(orderNo, text(detail.window.decorView, R.id.tv_orderID))
        assertEquals("已完成", text(detail.window.decorView, R.id.tv_order_status))
    }

    @Test
    fun aWrongActivationCodeIsRefusedInTheDialog() {
        val home = launch.toMeTab(newPhone())
        launch.tap(home.findViewById(R.id.recycle_top_icons), "会员激活码")
        assertTrue(launch.waitFor(3) { home.supportFragmentManager.findFragmentByTag("DialogInput") != null })
        val dialog = home.supportFragmentManager.findFragmentByTag("DialogInput") as DialogFragment
        val view = dialog.requireView()
        view.findViewById<EditText>(R.id.redemption_edit).setText("ABCD1234EFGH")
        view.findViewById<View>(R.id.tv_verify_redemption).performClick()
        val error = view.findViewById<TextView>(R.id.tv_activite_error)
        assertTrue("the code was not refused", launch.waitFor(10) { error.visibility == View.VISIBLE })
        assertEquals("激活码无效", error.text.toString())
        assertTrue(dialog.dialog!!.isShowing)
    }

    @Test
    fun theOfficersScreenShowsAUserWithNoInvitesAndTheWithdrawalRefusesWhatItCannotDo() {
        val phone = newPhone()
        val home = launch.toMeTab(phone)
        launch.tap(home.findViewById(R.id.me_icon_list), "旅途推荐官")
        val officer = launch.open(TravelRecommendationOfficerActivity::class.java).get()
        assertTrue(launch.waitFor(10) { text(officer.window.decorView, R.id.travel_recommend_label) == "您尚未邀请到用户" })
        assertEquals("- -", text(officer.window.decorView, R.id.tv_regist_num))
        assertEquals("- -", text(officer.window.decorView, R.id.tv_price_str))
        assertEquals("2024-01-01 至 2030-12-31", text(officer.window.decorView, R.id.travel_recommend_time))
        // the three levels side by side, each its name above its condition; the mark on hers (no invites: the first) only
        val levels = officer.findViewById<RecyclerView>(R.id.travel_recommend_level_list)
        val shown = (0 until levels.childCount).map(levels::getChildAt).filter { it.right <= levels.width }
        assertEquals(listOf("见习推荐官", "初级推荐官", "高级推荐官"), shown.map { text(it, R.id.share_level) })
        shown.zipWithNext { a, b -> assertTrue(a.right <= b.left && a.top == b.top) }
        shown.forEach { assertTrue(it.findViewById<View>(R.id.share_level).bottom <= it.findViewById<View>(R.id.share_content).top) }
        val marks = shown.map { colourAt(it.findViewById(R.id.travel_recommend_level_sel)) }
        assertTrue(apart(marks[0], marks[1]) && marks[1] == marks[2])
        launch.save("officer", officer.window.decorView)
        // With no invites, the travel money's detail (where the withdrawal starts) does not open.
        officer.findViewById<View>(R.id.price_str).performClick()
        launch.waitFor(1) { false }
        assertTrue(officer.supportFragmentManager.fragments.none { it is DialogFragment })

        // The withdrawal, opened as the travel money's detail opens it: binding WeChat is refused on a device
        // without it, and unbound, the withdrawal stays disabled with every field filled.
        val withdrawal = Robolectric.buildActivity(TravelRecommendWithdrawalActivity::class.java,
            Intent(officer, TravelRecommendWithdrawalActivity::class.java).putExtra("cashBalance", 0.0)).setup().get()
        assertEquals("您还未安装微信客户端", launch.toastOf { withdrawal.findViewById<View>(R.id.bind_wx).performClick() })
        assertEquals("去绑定微信", text(withdrawal.window.decorView, R.id.tv_bindwx))
        // each field says what goes in it
        val fields = listOf(R.id.input_price, R.id.input_name, R.id.input_code).map { withdrawal.findViewById<EditText>(it) }
        assertEquals(listOf("提现金额", "姓名", "验证码"), fields.filter { it.isShown }.map { it.hint.toString() })
        fields.zip(listOf("1", "张三", "123456")).forEach { (field, value) -> field.setText(value) }
        assertFalse(withdrawal.findViewById<View>(R.id.card_withdrawal).isEnabled)

        // a friend signs up on her invite page and pays, and so does she (the sheets are for members): the invites' sheet
        // and the travel money's list him, each word under its heading
        val friend = newPhone().replaceRange(2, 3, "9")
        post("https://www.tourguide.example/page/invite?inviter=${GlobalLiveData.userInfoLiveData.value!!.userId}", "{\"phone\":\"$friend\"}")
        standInPay("{\"phone\":\"$friend\"}")
        launch.signInAsVip(phone)
        launch.tap(home.findViewById(R.id.me_icon_list), "旅途推荐官")
        val again = launch.open(TravelRecommendationOfficerActivity::class.java).get()
        assertTrue(launch.waitFor(10) { text(again.window.decorView, R.id.tv_regist_num) == "1人" })
        for (sum in listOf(R.id.regist_num, R.id.price_str)) {
            again.findViewById<View>(sum).performClick()
            val sheet = { again.supportFragmentManager.fragments.filterIsInstance<TravelRecommendDetailDialogFragment>().singleOrNull()?.view }
            assertTrue(launch.waitFor(10) { (sheet()?.findViewById<RecyclerView>(R.id.data_list)?.childCount ?: 0) > 0 })
            val row = sheet()!!.findViewById<RecyclerView>(R.id.data_list).getChildAt(0)
            assertEquals("旅行者" + friend.takeLast(4), text(row, R.id.tv_left))
            val words = listOf(R.id.tv_left, R.id.tv_center, R.id.tv_right).map { boxOf(row.findViewById(it)) }
            val heads = listOf(R.id.tv_left_title, R.id.tv_center_title, R.id.tv_right_title).map { boxOf(sheet()!!.findViewById(it)) }
            words.zipWithNext { a, b -> assertTrue(a.top == b.top && a.right <= b.left) }
            assertTrue(words[0].top >= heads[0].bottom && words[0].left == heads[0].left && words[2].right == heads[2].right)
            assertTrue(Math.abs(words[1].centerX() - heads[1].centerX()) <= 1)
            launch.save("officer-sheet", sheet()!!.rootView)
            sheet()!!.findViewById<View>(R.id.dialog_close).performClick()
            assertTrue(launch.waitFor(5) { sheet() == null })
        }
    }

    @Test
    fun theOffersShowSideBySideWithTheirNamesAndPricesAndTheTappedOneIsWhatThePayBarSells() {
        launch.toMeTab(newPhone()).findViewById<View>(R.id.re_show_vip).performClick()
        val pay = launch.open(VIPPayActivity::class.java).get()
        val cards = pay.findViewById<RecyclerView>(R.id.recycler_view)
        assertTrue("no VIP product shows", launch.waitFor(10) { cards.childCount >= 3 })
        // at least three whole offers in the list's width, in one row, each card holding its name and price
        val whole = (0 until cards.childCount).map(cards::getChildAt).filter { it.left >= 0 && it.right <= cards.width }
        assertTrue(whole.size >= 3)
        whole.zipWithNext { a, b -> assertTrue(b.left >= a.right && b.top == a.top) }
        for (offer in whole) {
            val card = offer.findViewById<View>(R.id.re_vip_card)
            for (id in listOf(R.id.tv_product_name, R.id.tv_sale_price)) {
                val word = offer.findViewById<TextView>(id)
                assertTrue(word.isShown && word.height > 0 && word.text.isNotEmpty() && card in generateSequence(word.parent as View) { it.parent as? View })
            }
            // the sale price's ￥ stands just before it, in the colour that the code gives the price (chosen or not)
            val (sign, price) = listOf(R.id.tv_dl, R.id.tv_sale_price).map { offer.findViewById<TextView>(it) }
            assertTrue(sign.isShown && sign.text.toString() == "￥" && sign.parent == price.parent && sign.right <= price.left)
            assertTrue(sign.currentTextColor == price.currentTextColor && sign.currentTextColor in listOf(0xFF842B08.toInt(), 0xFF222222.toInt()))
            // no count-down: the code never shows one
            assertFalse(offer.findViewById<View>(R.id.tv_time).isShown || offer.findViewById<View>(R.id.tv_day).isShown)
        }
        // the second offer, tapped by its name, is the one the pay bar sells
        launch.tap(cards, text(whole[1], R.id.tv_product_name))
        assertTrue("￥${text(whole[1], R.id.tv_sale_price)} 立即购买" in shownTexts(pay.window.decorView))
    }

    @Test
    fun theVipPayPageShowsOnePayBarWithItsAgreementOnceAndItsFootBarOnlyOnceScrolledPastIt() {
        launch.toMeTab(newPhone()).findViewById<View>(R.id.re_show_vip).performClick()
        val pay = launch.open(VIPPayActivity::class.java).get()
        val cards = pay.findViewById<RecyclerView>(R.id.recycler_view)
        assertTrue("no VIP product shows", launch.waitFor(10) { cards.childCount > 0 })
        val shown = { shownTexts(pay.window.decorView) }
        assertEquals(1, shown().count { it.endsWith("立即购买") })
        assertEquals(1, shown().count { it == "《会员服务协议》" })
        assertEquals(0, shown().count { it == "《自动续费服务协议》" })   // no continuous-pay product is picked

        // scrolled to its end, the foot bar shows once the page's own bar has gone up past 370dp; back at the top it hides
        val page = pay.findViewById<NestedScrollView>(R.id.nest_vip)
        val footBar = pay.findViewById<View>(R.id.re_pay_view1)
        page.scrollTo(0, page.getChildAt(0).height)
        assertEquals(page.scrollY > 370f.getDp(), footBar.isShown)
        page.scrollTo(0, 0)
        assertFalse(footBar.isShown)
        assertEquals(1, shown().count { it.endsWith("立即购买") })
    }
}
