/*
 * Serves bundled script files to the Titanium runtime by relative path. A fixed table maps each
 * path to an offset and length inside one static byte array, and readAsset passes that slice to
 * TiVerify.filterDataInRange, reached by reflection, and turns the returned bytes into a String.
 * Both static fields are built once when the class loads, with the byte array first and the table
 * second. In a production build with a debugger attached, any read ends the process before the
 * lookup. An unknown path gives null, and a failed reflective call gives an empty string.
 */
package com.renletix.naplespizzeria;

import android.os.Debug;
import java.lang.reflect.Method;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.util.KrollAssetHelper;
import org.appcelerator.titanium.TiApplication;

/**
 * Maps each bundled file name to its byte range in the packed asset data and
 * reads an asset's bytes through the verifier when the app runs.
 */
public class AssetCryptImpl implements KrollAssetHelper.AssetCrypt
{
	/**
	 * ISO-8859-1 encodes each char from U+0000 to U+00FF as exactly one byte, so a char's position
	 * in the source buffer is also its byte offset, which is what the Range table indexes.
	 */
	private static final byte[] assetsBytes = Charset.forName("ISO-8859-1").encode(initAssetsBytes()).array();
	/**
	 * Static initializers run in textual order, so assetsBytes is already built when this table is
	 * created.
	 */
	private static final Map<String, Range> assets = initAssets();
	
	/**
	 * The ranges sit end to end: each offset equals the previous offset plus its length, for
	 * example 0 + 1792 = 1792 for EWOM.js and 2832 + 10048 = 12880 for PrivacyPolicy.js. Every
	 * length is a multiple of 16, so adding, removing or resizing an entry means shifting every
	 * offset after it.
	 */
	private static Map<String, Range> initAssets()
	{
		Map<String, Range> assets = new HashMap<String, Range>();
		assets.put("CardScanner.js", new Range(0, 1792));
		assets.put("EWOM.js", new Range(1792, 1040));
		assets.put("LevelUp.js", new Range(2832, 10048));
		assets.put("PrivacyPolicy.js", new Range(12880, 3824));
		assets.put("REV_API.js", new Range(16704, 384));
		assets.put("REV_GUEST.js", new Range(17088, 3040));
		assets.put("REV_HONEYCOMB.js", new Range(20128, 3520));
		assets.put("REV_Loyalty.js", new Range(23648, 2784));
		assets.put("RateMe.js", new Range(26432, 528));
		assets.put("Suggest.js", new Range(26960, 4080));
		assets.put("app.js", new Range(31040, 3568));
		assets.put("ccTips.js", new Range(34608, 6144));
		assets.put("classes/aes.js", new Range(40752, 13648));
		assets.put("classes/crypto.js", new Range(54400, 4880));
		assets.put("classes/crypto64.js", new Range(59280, 752));
		assets.put("classes/cryptoHelpers.js", new Range(60032, 2288));
		assets.put("classes/database.js", new Range(62320, 8880));
		assets.put("classes/dataservice.js", new Range(71200, 1136));
		assets.put("classes/deflate.js", new Range(72336, 38288));
		assets.put("classes/httpClient.js", new Range(110624, 784));
		assets.put("classes/inflate.js", new Range(111408, 5184));
		assets.put("classes/printInfo.js", new Range(116592, 256));
		assets.put("classes/suds.js", new Range(116848, 2096));
		assets.put("classes/utils.js", new Range(118944, 4000));
		assets.put("controls/Customer.js", new Range(122944, 832));
		assets.put("controls/addrControl.js", new Range(123776, 2320));
		assets.put("controls/ccControl.js", new Range(126096, 1392));
		assets.put("controls/paymentControl.js", new Range(127488, 9696));
		assets.put("controls/tabCtrl.js", new Range(137184, 1488));
		assets.put("formControls/addressForm.js", new Range(138672, 864));
		assets.put("formControls/credentialsForm.js", new Range(139536, 640));
		assets.put("formControls/creditCardForm.js", new Range(140176, 1504));
		assets.put("formControls/fullDateForm.js", new Range(141680, 9392));
		assets.put("formControls/giftCardForm.js", new Range(151072, 144));
		assets.put("formControls/guestOrderForm.js", new Range(151216, 352));
		assets.put("formControls/levelupGiftcardForm.js", new Range(151568, 336));
		assets.put("formControls/profileForm.js", new Range(151904, 368));
		assets.put("formControls/resetForm.js", new Range(152272, 528));
		assets.put("ga.js", new Range(152800, 1024));
		assets.put("geo.js", new Range(153824, 1792));
		assets.put("levelUp/lib/js/card.js", new Range(155616, 48128));
		assets.put("levelUp/lib/js/jquery.card.js", new Range(203744, 48640));
		assets.put("logic/couponHelper.js", new Range(252384, 15296));
		assets.put("logic/coupons.js", new Range(267680, 1248));
		assets.put("logic/creditCard.js", new Range(268928, 768));
		assets.put("logic/itemObj.js", new Range(269696, 9856));
		assets.put("logic/menuHelper.js", new Range(279552, 4176));
		assets.put("logic/menuUtils.js", new Range(283728, 12848));
		assets.put("logic/prevOrders.js", new Range(296576, 9536));
		assets.put("logic/pricing.js", new Range(306112, 39264));
		assets.put("revmobile/revmobile.js", new Range(345376, 800));
		assets.put("revmobile/ui/addressView.js", new Range(346176, 2336));
		assets.put("revmobile/ui/applicationWindow.js", new Range(348512, 13056));
		assets.put("revmobile/ui/cartStk.js", new Range(361568, 2960));
		assets.put("revmobile/ui/cartStkDemo.js", new Range(364528, 1632));
		assets.put("revmobile/ui/cartView.js", new Range(366160, 14864));
		assets.put("revmobile/ui/cartViewDemo.js", new Range(381024, 8928));
		assets.put("revmobile/ui/couponsView.js", new Range(389952, 13760));
		assets.put("revmobile/ui/creditCardDetailsView.js", new Range(403712, 2624));
		assets.put("revmobile/ui/creditCardPayView.js", new Range(406336, 4304));
		assets.put("revmobile/ui/creditCardView.js", new Range(410640, 2816));
		assets.put("revmobile/ui/customAlertView.js", new Range(413456, 2368));
		assets.put("revmobile/ui/dView.js", new Range(415824, 416));
		assets.put("revmobile/ui/defaultStoreView.js", new Range(416240, 6960));
		assets.put("revmobile/ui/demoStk.js", new Range(423200, 1120));
		assets.put("revmobile/ui/demoWindow.js", new Range(424320, 1920));
		assets.put("revmobile/ui/editAddressView.js", new Range(426240, 4208));
		assets.put("revmobile/ui/forgotPwd.js", new Range(430448, 4896));
		assets.put("revmobile/ui/forms.js", new Range(435344, 10512));
		assets.put("revmobile/ui/futureOrdView.js", new Range(445856, 3600));
		assets.put("revmobile/ui/giftCardView.js", new Range(449456, 1440));
		assets.put("revmobile/ui/guestDetails.js", new Range(450896, 1440));
		assets.put("revmobile/ui/guestFindStoreView.js", new Range(452336, 2064));
		assets.put("revmobile/ui/honeycombOverview.js", new Range(454400, 2640));
		assets.put("revmobile/ui/itemDetailsViewDemo.js", new Range(457040, 5648));
		assets.put("revmobile/ui/itemsViewDemo.js", new Range(462688, 6048));
		assets.put("revmobile/ui/levelupCreateCardView.js", new Range(468736, 2208));
		assets.put("revmobile/ui/levelupCreditView.js", new Range(470944, 2256));
		assets.put("revmobile/ui/levelupFeedbackView.js", new Range(473200, 2496));
		assets.put("revmobile/ui/levelupGiftCardView.js", new Range(475696, 1600));
		assets.put("revmobile/ui/levelupHistoryDetailsView.js", new Range(477296, 4640));
		assets.put("revmobile/ui/levelupHistoryView.js", new Range(481936, 2432));
		assets.put("revmobile/ui/levelupLoyaltiesView.js", new Range(484368, 3968));
		assets.put("revmobile/ui/levelupOverview.js", new Range(488336, 3264));
		assets.put("revmobile/ui/levelupView.js", new Range(491600, 928));
		assets.put("revmobile/ui/loadingView.js", new Range(492528, 672));
		assets.put("revmobile/ui/loginView.js", new Range(493200, 7280));
		assets.put("revmobile/ui/menu/couponSelectionView.js", new Range(500480, 9088));
		assets.put("revmobile/ui/menu/grpsItemsView.js", new Range(509568, 7216));
		assets.put("revmobile/ui/menu/itemDetailsView.js", new Range(516784, 17248));
		assets.put("revmobile/ui/menu/itemsView.js", new Range(534032, 9888));
		assets.put("revmobile/ui/menu/newGrpsItemsView.js", new Range(543920, 7600));
		assets.put("revmobile/ui/menu/newItemsView.js", new Range(551520, 15328));
		assets.put("revmobile/ui/menu/sharedMenuLayouts.js", new Range(566848, 11872));
		assets.put("revmobile/ui/menuViewDemo.js", new Range(578720, 4688));
		assets.put("revmobile/ui/mods.js", new Range(583408, 5232));
		assets.put("revmobile/ui/mods_new.js", new Range(588640, 7824));
		assets.put("revmobile/ui/newAccountView.js", new Range(596464, 5648));
		assets.put("revmobile/ui/newAddressView.js", new Range(602112, 3360));
		assets.put("revmobile/ui/newAppLayout/newLoginView.js", new Range(605472, 9008));
		assets.put("revmobile/ui/newAppLayout/ordTypeView.js", new Range(614480, 9648));
		assets.put("revmobile/ui/newCreditCardPayView.js", new Range(624128, 2320));
		assets.put("revmobile/ui/newCreditCardView.js", new Range(626448, 1952));
		assets.put("revmobile/ui/newPaymentView.js", new Range(628400, 19664));
		assets.put("revmobile/ui/ordTypeAddrView.js", new Range(648064, 2096));
		assets.put("revmobile/ui/ordTypeNewAddrView.js", new Range(650160, 3248));
		assets.put("revmobile/ui/ordTypeStk.js", new Range(653408, 6480));
		assets.put("revmobile/ui/ordTypeView.js", new Range(659888, 2688));
		assets.put("revmobile/ui/pastOrdDetailsView.js", new Range(662576, 5616));
		assets.put("revmobile/ui/pastOrdStk.js", new Range(668192, 1504));
		assets.put("revmobile/ui/pastOrdersView.js", new Range(669696, 3232));
		assets.put("revmobile/ui/paymentView.js", new Range(672928, 13616));
		assets.put("revmobile/ui/prefs.js", new Range(686544, 3136));
		assets.put("revmobile/ui/profileView.js", new Range(689680, 3488));
		assets.put("revmobile/ui/reqMods.js", new Range(693168, 4912));
		assets.put("revmobile/ui/reqMods_new.js", new Range(698080, 8624));
		assets.put("revmobile/ui/rewardsView.js", new Range(706704, 1120));
		assets.put("revmobile/ui/settingsStk.js", new Range(707824, 4320));
		assets.put("revmobile/ui/settingsView.js", new Range(712144, 4272));
		assets.put("revmobile/ui/sharedLayouts/mainView.js", new Range(716416, 3456));
		assets.put("revmobile/ui/sizesView.js", new Range(719872, 5472));
		assets.put("revmobile/ui/storeSelectionView.js", new Range(725344, 5104));
		assets.put("revmobile/ui/style.js", new Range(730448, 13504));
		assets.put("revmobile/ui/stylesView.js", new Range(743952, 7760));
		assets.put("revmobile/ui/suggestView.js", new Range(751712, 3712));
		assets.put("revmobile/ui/ui.js", new Range(755424, 2928));
		assets.put("revmobile/ui/updatePasswordView.js", new Range(758352, 1616));
		assets.put("revmobile/ui/updateUserNameView.js", new Range(759968, 1616));
		assets.put("validation/accountValidation.js", new Range(761584, 1136));
		assets.put("validation/addressValidation.js", new Range(762720, 1840));
		assets.put("validation/couponValidation.js", new Range(764560, 688));
		assets.put("validation/creditcardValidation.js", new Range(765248, 3808));
		assets.put("validation/favesValidation.js", new Range(769056, 224));
		assets.put("validation/giftCardValidation.js", new Range(769280, 240));
		assets.put("validation/levelupGiftcardValidation.js", new Range(769520, 384));
		assets.put("validation/passwordValidation.js", new Range(769904, 832));
		assets.put("validation/profileValidation.js", new Range(770736, 560));
		assets.put("validation/regexValidation.js", new Range(771296, 3360));
		assets.put("validation/resetValidation.js", new Range(774656, 464));
		assets.put("validation/usernameValidation.js", new Range(775120, 368));
		// Keys are matched as exact strings, so "/app.js" or "./app.js" finds nothing and
		// readAsset returns null.
		assets.put("_app_props_.json", new Range(775488, 144));
		// Once wrapped, any later put on the returned map throws UnsupportedOperationException, so
		// the table can only be changed here.
		return Collections.unmodifiableMap(assets);
	}
	
	/**
	 * The packed script data is a hidden resource that is not part of this project, so it stands here
	 * as a blank block of all '\0' chars, as long as the ranges in initAssets cover.
	 */
	private static CharBuffer initAssetsBytes()
	{
		// The capacity must reach the end of the last range, 775488 + 144 = 775632; a shorter
		// buffer would send slices past the end of assetsBytes.
		return CharBuffer.allocate(775632);
	}
	
	@Override
	public String readAsset(String path)
	{
		// getInstance can return null, for example before the application object exists, and in
		// that case the debugger check below is skipped.
		TiApplication app = TiApplication.getInstance();
		// The exit happens only when all three conditions hold. Calling equals on the literal
		// keeps a null deploy type from throwing, and any deploy type other than exactly
		// "production" skips the check.
		if (app != null && "production".equals(app.getAppInfo().getDeployType()) && Debug.isDebuggerConnected()) {
			Log.e("AssetCryptImpl", "Illegal State. Exit.");
			// System.exit does not return in practice, so no asset data is read after this point.
			System.exit(1);
		}
		// A missing key, including a case mismatch such as "App.js", yields null from get, and
		// readAsset then returns null without calling TiVerify.
		Range range = assets.get(path);
		// new String(byte[]) decodes with the platform default charset, which is UTF-8 on Android.
		// An empty array from a failed filter gives "", which differs from the null returned for
		// an unknown path.
		return range == null ? null : new String(filterDataInRange(assetsBytes, range.offset, range.length));
	}
	
	/**
	 * Finds TiVerify by name and its filterDataInRange(byte[], int, int) method again on each
	 * call, because nothing is cached. It then invokes the method with the whole array plus this
	 * asset's offset and length, so the slicing happens inside TiVerify rather than here.
	 */
	private static byte[] filterDataInRange(byte[] data, int offset, int length)
	{
		try {
			Class<?> clazz = Class.forName("org.appcelerator.titanium.TiVerify");
			// data.getClass() is byte[].class and Integer.TYPE is the primitive int, so the lookup
			// only matches a method declared with exactly those three parameter types.
			Method method = clazz.getMethod("filterDataInRange", new Class<?>[] { data.getClass(), Integer.TYPE, Integer.TYPE });
			// offset and length are boxed to Integer for invoke, which unboxes them to match the
			// int parameters. The result is cast to byte[], and a different return type throws
			// ClassCastException, which the catch below handles.
			return (byte[]) method.invoke(clazz, new Object[] { data, offset, length });
		}
		catch (Exception e) {
			Log.e("AssetCryptImpl", "Unable to load asset data.", e);
		}
		// Reached only after a failure, so callers get an empty array instead of null.
		return new byte[0];
	}
	
	/**
	 * Holds a byte offset into assetsBytes and a byte count. The constructor accepts any values
	 * without checking them against the array size.
	 */
	private static class Range
	{
		int offset;
		int length;
		
		public Range(int offset, int length)
		{
			this.offset = offset;
			this.length = length;
		}
	}
}
