/*
 * Drives the account screens end to end under Robolectric by clicking real views, taking each
 * started activity with next, and using waitFor where a server reply arrives later. Messages are
 * read back as dialog or toast text. withAnswer gives a fixed status and body to the requests made
 * inside its block, which exercises bad-reply paths. Tests that save details or change a password
 * use an account from newUser with password pw1234, not the demo account.
 */
package com.selmelio.t_culturecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.selmelio.t_culturecenter.activity.MainActivity;
import com.selmelio.t_culturecenter.activity.personinfo.ContactActivity;
import com.selmelio.t_culturecenter.activity.personinfo.VersionActivity;
import com.selmelio.t_culturecenter.activity.personinfo.VersionUpdateActivity;
import com.selmelio.t_culturecenter.activity.register.ProtocolActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Login, register, the personal centre, personal details and the password change, from the left menu. */
public class AccountTest extends AppTestBase {

	@Test
	public void loginSavesTheUserNameIdAndRealName() {
		// The login is checked in three places: the toast, ReadUserData, and the user id stored
		// under ShareConstant.UserID in the "data" preferences.
		MainActivity main = login("demo", "123456");
		assertEquals("登陆成功", ShadowToast.getTextOfLatestToast());
		assertEquals("demo", ReadUserData.getUserName(main));
		assertEquals("1", main.getSharedPreferences("data", Context.MODE_PRIVATE).getString(ShareConstant.UserID, ""));
		assertEquals("演示用户", ReadUserData.getRealName(main));
	}

	@Test
	public void loginRefusesEmptyFieldsThenShowsTheServersErrorForAWrongPassword() {
		Activity login = openLogin();
		View button = login.findViewById(R.id.rl_login);
		// The empty-field checks answer at once without a request, so plain asserts are enough;
		// only the wrong password needs waitFor.
		button.performClick();
		assertEquals("用户名不能为空", dialogText());
		type(login, R.id.et_login_name, "demo");
		button.performClick();
		assertEquals("密码不能为空", dialogText());
		type(login, R.id.et_login_password, "654321");
		button.performClick();
		waitFor(() -> "用户名或密码错误".equals(dialogText()));
		// A refused login keeps the screen open and leaves the button enabled for another try.
		assertFalse(login.isFinishing());
		assertTrue(button.isEnabled());
	}

	@Test
	public void aLoginReplyThatIsNotJsonEndsTheWaitWithAnError() {
		Activity login = openLogin();
		type(login, R.id.et_login_name, "demo");
		type(login, R.id.et_login_password, "123456");
		View button = login.findViewById(R.id.rl_login);
		// Status 200 with an HTML body: the wait must end with 登陆失败 and the button must be usable
		// again.
		withAnswer(200, "<html></html>", () -> {
			button.performClick();
			waitFor(() -> "登陆失败".equals(dialogText()));
		});
		assertTrue(button.isEnabled());
	}

	@Test
	public void registerShowsTheProtocolThenRegistersLogsInAndOpensHome() {
		Activity register = openRegister();
		register.findViewById(R.id.tv_server).performClick();
		assertTrue(next(register) instanceof ProtocolActivity);
		// Built from the nanosecond clock so repeated runs against the same server are unlikely to
		// meet 用户名已存在, as demo does below.
		String name = "reg" + System.nanoTime() % 1000000;
		type(register, R.id.et_name, name);
		type(register, R.id.et_password, "pw1234");
		register.findViewById(R.id.rl_register).performClick();
		waitFor(register::isFinishing);
		MainActivity main = next(register);
		assertEquals(name, ReadUserData.getUserName(main));
		// The logged-in home has the avatar enabled and the login row INVISIBLE.
		waitFor(() -> main.findViewById(R.id.headImageView).isEnabled()
				&& main.findViewById(R.id.rl_login).getVisibility() == View.INVISIBLE);
	}

	@Test
	public void registerRefusesAnEmptyNameAnUntickedAgreementAndATakenName() {
		Activity register = openRegister();
		View button = register.findViewById(R.id.rl_register);
		button.performClick();
		assertEquals("用户名不能为空", dialogText());
		type(register, R.id.et_name, "demo");
		type(register, R.id.et_password, "pw1234");
		CheckBox agreement = (CheckBox) register.findViewById(R.id.checkbox);
		// The agreement starts ticked. One click unticks it, as the assert shows, and the second
		// click further down ticks it again.
		agreement.performClick();
		assertFalse(agreement.isChecked());
		button.performClick();
		assertEquals("未同意协议", dialogText());
		agreement.performClick();
		button.performClick();
		waitFor(() -> "用户名已存在".equals(dialogText()));
		assertFalse(register.isFinishing());
		assertTrue(button.isEnabled());
		// The same non-JSON reply that gives 登陆失败 on login gives 请查看网络连接 here.
		withAnswer(200, "<html></html>", () -> {
			button.performClick();
			waitFor(() -> "请查看网络连接".equals(dialogText()));
		});
		assertTrue(button.isEnabled());
	}

	@Test
	public void personalCentreShowsTheUserOpensItsPagesAndLogsOut() {
		String name = newUser("pc");
		Activity centre = openCentre(name, "pw1234");
		assertEquals(name, text(centre, R.id.tv_personal_user));
		assertPage(centre, R.id.rl_version, VersionActivity.class, "/pages/version.html");
		assertPage(centre, R.id.rl_concact, ContactActivity.class, "/pages/contact.html");
		assertPage(centre, R.id.rl_version_update, VersionUpdateActivity.class, "/pages/update.html");

		// After logout the home must return to the logged-out state: login row visible, avatar
		// disabled.
		logout(centre);
		backHome();
		waitFor(() -> home.get().findViewById(R.id.rl_login).getVisibility() == View.VISIBLE
				&& !home.get().findViewById(R.id.headImageView).isEnabled());
	}

	@Test
	public void aPersonalCentrePageIsMadeAgainFromItsIntentAfterARotation() {
		String url = server.url() + "/pages/contact.html";
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContactActivity.class).putExtra("contact_url", url);
		// recreate() after setup rebuilds the activity as a rotation would; the WebView must still
		// load the URL from the contact_url extra.
		Activity page = Robolectric.buildActivity(ContactActivity.class, intent).setup().recreate().get();
		assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webview_version)).getLastLoadedUrl());
	}

	@Test
	public void personalDetailsAreSavedAndLoadAgainFromTheServer() {
		String name = newUser("pd");
		Activity centre = openCentre(name, "pw1234");
		Activity details = openDetails(centre);
		assertEquals(name, rowText(details, R.id.in_userName));
		String[] values = { "李四", "13900000001", "120101199202020022", "硕士" };
		int[] rows = { R.id.in_realName, R.id.in_phone, R.id.in_QQ, R.id.in_age };
		// values[i] is typed into rows[i]; tvRight is tapped first, as a user would, before
		// edtContent is filled.
		for (int i = 0; i < rows.length; i++) {
			View row = details.findViewById(rows[i]);
			row.findViewById(R.id.tvRight).performClick();
			((EditText) row.findViewById(R.id.edtContent)).setText(values[i]);
		}
		details.findViewById(R.id.rl_save).performClick();
		waitFor(() -> "保存成功".equals(dialogText()));
		// Closing and reopening loads the details again, so the rows show what the server saved
		// rather than the views edited above.
		details.finish();

		Activity again = openDetails(centre);
		for (int i = 0; i < rows.length; i++) {
			assertEquals(values[i], rowText(again, rows[i]));
		}
	}

	@Test
	public void personalDetailsThatFailedToLoadCanStillBeSaved() {
		Activity centre = openCentre(newUser("pd"), "pw1234");
		Activity[] details = new Activity[1];
		// A code 2 reply makes the details load fail with the server's err text. The save after
		// the block, with normal replies, must still succeed.
		withAnswer(200, "{\"code\":\"2\",\"err\":\"no session\"}", () -> {
			centre.findViewById(R.id.iv_details).performClick();
			// Stored in an array because a lambda can only capture effectively final locals.
			details[0] = next(centre);
			waitFor(() -> "no session".equals(dialogText()));
		});
		details[0].findViewById(R.id.rl_save).performClick();
		waitFor(() -> "保存成功".equals(dialogText()));
	}

	@Test
	public void aChangedPasswordLogsInAndTheOldOneIsRefused() {
		String name = newUser("pw");
		Activity centre = openCentre(name, "pw1234");
		Activity change = openChangePassword(centre);
		type(change, R.id.edtOldPassword, "pw1234");
		type(change, R.id.edtNewPassword, "new567");
		type(change, R.id.edtSurePassword, "new567");
		change.findViewById(R.id.imgOK).performClick();
		// Logging out afterwards lets both the old and the new password be tried on the login
		// screen.
		confirm("修改密码成功", change);
		logout(centre);

		Activity login = openLogin();
		type(login, R.id.et_login_name, name);
		type(login, R.id.et_login_password, "pw1234");
		login.findViewById(R.id.rl_login).performClick();
		waitFor(() -> "用户名或密码错误".equals(dialogText()));
		// The new password must now log in.
		login(name, "new567");
	}

	@Test
	public void changePasswordRefusesEmptyOrUnequalInputsAndAWrongOldPassword() {
		Activity change = openChangePassword(openCentre(newUser("pw"), "pw1234"));
		View button = change.findViewById(R.id.imgOK);
		button.performClick();
		// The checks run in field order, each answered at once, until every field is filled and
		// the two new passwords match.
		assertEquals("旧密码不能为空", dialogText());
		type(change, R.id.edtOldPassword, "pw1234");
		button.performClick();
		assertEquals("新密码不能为空", dialogText());
		type(change, R.id.edtNewPassword, "new567");
		button.performClick();
		assertEquals("确认密码不能为空", dialogText());
		type(change, R.id.edtSurePassword, "new568");
		button.performClick();
		assertEquals("两次密码不一样，请修改", dialogText());
		// The new fields match again, so only the old password is wrong, and that takes a server
		// reply.
		type(change, R.id.edtOldPassword, "wrong1");
		type(change, R.id.edtSurePassword, "new567");
		button.performClick();
		waitFor(() -> "原密码错误".equals(dialogText()));
		assertTrue(button.isEnabled());
	}

	private static Activity openLogin() {
		MainActivity main = startMain();
		// Waits for home to settle into the logged-out state before its login row is used.
		waitFor(() -> main.findViewById(R.id.rl_login).getVisibility() == View.VISIBLE
				&& !main.findViewById(R.id.headImageView).isEnabled());
		main.findViewById(R.id.rl_login).performClick();
		return next(main);
	}

	private static Activity openRegister() {
		Activity login = openLogin();
		login.findViewById(R.id.rl_register).performClick();
		return next(login);
	}

	/** Logs in, then opens the personal centre from the menu's avatar. */
	private static Activity openCentre(String name, String password) {
		MainActivity main = login(name, password);
		backHome();
		waitFor(() -> main.findViewById(R.id.headImageView).isEnabled());
		main.findViewById(R.id.headImageView).performClick();
		return next(main);
	}

	/** Opens the personal details and waits until user/info has filled them. */
	private static Activity openDetails(Activity centre) {
		centre.findViewById(R.id.iv_details).performClick();
		Activity details = next(centre);
		waitFor(() -> dialogText() == null);
		return details;
	}

	private static Activity openChangePassword(Activity centre) {
		Activity details = openDetails(centre);
		details.findViewById(R.id.rl_password).performClick();
		return next(details);
	}

	/** Logs out from the personal centre and confirms its dialog, which closes the centre. */
	private static void logout(Activity centre) {
		centre.findViewById(R.id.ll_logout).performClick();
		confirm("退出成功", centre);
	}

	/** Presses OK on the app's DialogButton once it shows the message; the screen then finishes. */
	private static void confirm(String message, Activity screen) {
		// Until the reply arrives the latest dialog may still be an earlier one, so this waits for
		// a DialogButton.
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof DialogButton);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(message, ((TextView) dialog.findViewById(R.id.dialog_txt)).getText().toString());
		dialog.findViewById(R.id.btn_ok).performClick();
		assertTrue(screen.isFinishing());
	}

	private static String rowText(Activity details, int row) {
		return ((TextView) details.findViewById(row).findViewById(R.id.tvRight)).getText().toString();
	}

	private static void assertPage(Activity centre, int row, Class<?> type, String path) {
		centre.findViewById(row).performClick();
		// The page starts only once the click has been handled, so this waits for a started
		// activity before next takes it.
		waitFor(() -> shadowOf(centre).peekNextStartedActivity() != null);
		Activity page = next(centre);
		assertEquals(type, page.getClass());
		assertEquals(server.url() + path, shadowOf((WebView) page.findViewById(R.id.webview_version)).getLastLoadedUrl());
	}
}
