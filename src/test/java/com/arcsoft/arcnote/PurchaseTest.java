package com.arcsoft.arcnote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alipay.android.app.SecurePayService;
import com.arcsoft.arcnote.server.data.VerifySignParam;
import com.arcsoft.arcnote.utils.DesUtils;

import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubs.server.WebServiceStub;

public class PurchaseTest extends AppTestBase {

	/**
	 * Text of the module's buy button; the tests tap it by this exact text.
	 */
	private static final String PRICE = "￥6.00";

	@After
	public void unpaid() {
		// Static state that later tests in the same JVM would otherwise see.
		SecurePayService.answerPaid(false);
		PictureNoteGlobalDef.SUPPORT_PDF_REMOVE_PRODUCT_LABEL = false;
	}

	// settings fetches the modules; its advanced-features row opens the purchase screen
	private PurchaseActivity openPurchase() throws Exception {
		// Settings is opened the way a user opens it; waiting for getModuleList ensures the module
		// fetch started by settings has answered before the purchase page reads the list.
		NoteListForHZ list = start(NoteListForHZ.class);
		tap(list, com.arcsoft.arcnotezh.R.string.settings);
		SettingPageForZH settings = start(next(list));
		waitFor(() -> ServerManager.getInstance().getModuleList() != null);
		tap(settings, R.string.advance_feature);
		return start(next(settings));
	}

	@Test
	public void loggedOutShowsModuleAndHintThatOpensSignIn() throws Exception {
		PurchaseActivity page = openPurchase();
		assertNotNull(findText(page.getWindow().getDecorView(), "去除PDF标签"));
		assertNotNull(findText(page.getWindow().getDecorView(), "导出的PDF不带产品标签"));
		// When logged out, tapping the price produces only the reminder toast.
		tap(page.getWindow().getDecorView(), PRICE);
		assertEquals(str(R.string.purchase_login_remind), latestToast());

		tap(page, R.string.login_show_purchase_state);
		Intent signIntent = next(page);
		// The account is registered before the sign-in page starts, so the login can succeed.
		server.register("fang@example.com", "secret88", "fang");
		SignPageForHZ sign = start(signIntent);
		views(sign.getWindow().getDecorView(), EditText.class).get(0).setText("fang@example.com");
		views(sign.getWindow().getDecorView(), EditText.class).get(1).setText("secret88");
		tap(sign, R.string.login_signpage);
		waitFor(() -> sign.isFinishing());
		// The sign-in result goes back to the purchase page, and pause/resume redraws it; once
		// logged in, the sign-in hint is no longer found.
		returnResult(page, signIntent, sign);
		controller(page).pause().resume();
		assertNull(findText(page, R.string.login_show_purchase_state));
	}

	@Test
	public void unpaidAnswerAndForgedResultLeaveModuleUnbought() throws Exception {
		signIn("lin@example.com");
		PurchaseActivity page = openPurchase();
		tap(page.getWindow().getDecorView(), PRICE);
		// the server signed the order, and the pay service answered unpaid
		waitFor(() -> ShadowLog.getLogsForTag("PurchaseActivity").stream()
				.anyMatch(l -> l.msg.startsWith("strRet=resultStatus={6001}")));
		// The order string the server signed must carry a sign field; the price still shows, and
		// neither the server nor the flag records a purchase.
		String signedOrder = ServerManager.getInstance().getSignCode();
		assertTrue(signedOrder, signedOrder.contains("&sign=\""));
		assertNotNull(findText(page.getWindow().getDecorView(), PRICE));
		assertTrue(server.account("lin@example.com").purchases.isEmpty());
		assertFalse(PictureNoteGlobalDef.SUPPORT_PDF_REMOVE_PRODUCT_LABEL);

		// a paid result written around the signed order without the pay service's signature
		List<Integer> replies = new ArrayList<Integer>();
		ServerManager.getInstance().setHandler(new Handler(Looper.getMainLooper()) {
			public void handleMessage(Message msg) {
				replies.add(msg.arg1);
			}
		});
		// The forged content wraps the real signed order with a success field and an invented sign
		// value; requestVerifySign posts its reply to the handler set above, and that handler
		// collects arg1.
		VerifySignParam forged = new VerifySignParam();
		forged.setContent("resultStatus={9000};memo={};result={" + signedOrder
				+ "&success=\"true\"&sign_type=\"RSA\"&sign=\"AAAA\"}");
		ServerManager.getInstance().requestVerifySign(forged);
		waitFor(() -> replies.size() == 1);
		// The server answers with the sign-error result code and records no purchase.
		assertEquals(ServerManager.SERVER_RESULT_ALIPAY_SIGN_ERROR, (int) replies.get(0));
		assertTrue(server.account("lin@example.com").purchases.isEmpty());
	}

	@Test
	public void paidAnswerIsVerifiedAndKeptForThatUserOnly() throws Exception {
		signIn("luo@example.com");
		String userId = LoginManager.LOGIN_USER_ID;
		PurchaseActivity page = openPurchase();
		SecurePayService.answerPaid(true);
		tap(page.getWindow().getDecorView(), PRICE);
		// Success shows as the already-purchased text; the server account then lists the module,
		// and the global flag is on.
		waitFor(() -> findText(page, R.string.already_purchased) != null);
		assertEquals(str(R.string.purchase_success), latestToast());
		assertTrue(server.account("luo@example.com").purchases.contains(WebServiceStub.REMOVE_LABEL_MODULE));
		assertTrue(PictureNoteGlobalDef.SUPPORT_PDF_REMOVE_PRODUCT_LABEL);
		DesUtils des = new DesUtils();
		// Purchases are saved in a preferences file named by the user id, as a DesUtils-encrypted
		// list under purchase_module_list; any decrypt failure counts as not yet written, and the
		// poll goes on.
		waitFor(() -> {
			try {
				return des.decrypt(page.getSharedPreferences(userId, 0).getString("purchase_module_list", ""))
						.contains(WebServiceStub.REMOVE_LABEL_MODULE);
			} catch (Exception e) {
				return false;
			}
		});

		// a later launch with the server stopped reads the encrypted purchases
		PictureNoteGlobalDef.SUPPORT_PDF_REMOVE_PRODUCT_LABEL = false;
		ServerManager.getInstance().destroy();
		LoginManager.LOGIN_STATE = false;
		pastGuide();
		WebServiceStub.stop();
		try {
			StartPageForHZ splash = start(StartPageForHZ.class);
			// Advances the main looper's clock by one second so the start page's delayed steps
			// run, and the saved login then restores LOGIN_USER_ID.
			ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
			assertEquals(userId, LoginManager.LOGIN_USER_ID);
			waitFor(() -> PictureNoteGlobalDef.SUPPORT_PDF_REMOVE_PRODUCT_LABEL);
			assertNotNull(findText(openPurchase(), R.string.already_purchased));
		} finally {
			// Restarted in finally so that the rest of the test and @After have a running stub
			// even when an assertion above fails.
			server = WebServiceStub.start();
		}

		// another account has not bought it
		server.register("luo@example.com", "secret88", "luo");
		ServerManager.getInstance().destroy();
		PictureNoteGlobalDef.SUPPORT_PDF_REMOVE_PRODUCT_LABEL = false;
		signIn("other@example.com");
		assertNotNull(findText(openPurchase().getWindow().getDecorView(), PRICE));
		assertFalse(PictureNoteGlobalDef.SUPPORT_PDF_REMOVE_PRODUCT_LABEL);
	}

	@Test
	public void noNetworkAndNoModules() throws Exception {
		signIn("kong@example.com");
		PurchaseActivity page = openPurchase();
		// Order count before the tap; if the count is unchanged afterwards, no order was sent
		// while offline.
		int orders = server.orders.size();
		setNetwork(false);
		tap(page.getWindow().getDecorView(), PRICE);
		assertEquals(str(R.string.toast_network_not_connected), latestToast());
		assertEquals(orders, server.orders.size());

		// nothing fetched and nothing cached
		setNetwork(true);
		// With the singleton destroyed there is neither a fetched nor a kept module list, so the
		// new purchase page must show its no-network text.
		ServerManager.getInstance().destroy();
		PurchaseActivity empty = start(PurchaseActivity.class);
		assertTrue(findText(empty, R.string.no_network).isShown());
	}
}
