/*
 * Builds a fixed popup on the given layout in the constructor, then waits for touches; releasing
 * the OK view sets a result tagged SCREEN 4300 and closes the popup.
 */
package kr.co.evnoto.wallpadhomectrl.screen.screen_venti;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.artncore.wallpadapi.WallPadAPI;

import kr.co.evnoto.wallpadhomectrl.R;
import kr.co.evnoto.wallpadhomectrl.declare.Common;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScreen;
import kr.co.evnoto.wallpadsupport.WpadTextView;

/**
 * 환기 케어 서비스 팝업 (4300, ID.VentiPopup_Service): the service's QR image, its name and number,
 * and an OK button that closes the popup.
 */
public class VentiPopupServiceScreen extends WpadScreen
{
	private final String TAG = "VentiPopupServiceScreen";

	public VentiPopupServiceScreen(Context context, RelativeLayout layout, WallPadAPI wallpadAPI, int nOperationMode)
	{
		super(context, layout);

		Log.i(TAG, "[START - Screen] --------------------------------------------");

		// The last argument is the view id that onTouchEvent matches, so only the OK view may use
		// 4500 here.
		WpadImageView Background = new WpadImageView(context, 0, 990, 680, R.drawable.bg_popup, 0, 4400);
		ViewRegistration(layout, Background, Common.PopupNomalMarginLEFT(145), Common.PopupNomalMarginTOP(60));

		WpadImageView Image = new WpadImageView(context, 0, 200, 100, R.drawable.control_venti_popup_qr, 0, 4401);
		ViewRegistration(layout, Image, Common.PopupNomalMarginLEFT(540), Common.PopupNomalMarginTOP(170));

		WpadTextView Text1 = new WpadTextView(context, false, 900, 56, Gravity.CENTER, Color.WHITE, 32, true, 4600);
		ViewRegistration(layout, Text1, Common.PopupNomalMarginLEFT(190), Common.PopupNomalMarginTOP(320));
		Text1.setText("환기 케어 서비스(필터교환)");

		WpadTextView Text2 = new WpadTextView(context, false, 900, 56, Gravity.CENTER, Color.WHITE, 32, false, 4601);
		ViewRegistration(layout, Text2, Common.PopupNomalMarginLEFT(190), Common.PopupNomalMarginTOP(390));
		Text2.setText("1500-0000");

		// Only this view passes 1 with a separate pressed image; the display views pass 0 and no
		// pressed image.
		WpadImageView OkBtn = new WpadImageView(context, 1, 200, 80, R.drawable.ventipopup_btn_ok_normal, R.drawable.ventipopup_btn_ok_pressed, 4500);
		ViewRegistration(layout, OkBtn, Common.PopupNomalMarginLEFT(540), Common.PopupNomalMarginTOP(560));
	}

	@Override
	protected void onTouchEvent(View v, MotionEvent event)
	{
		super.onTouchEvent(v, event);

		// Acts only on finger release over view 4500; other events and views stop after the base
		// handler.
		if(event.getAction() == MotionEvent.ACTION_UP && v.getId() == 4500)
		{
			Log.d(TAG, "onTouchEvent [OK] BUTTON !!!");
			Sound().Play(101);

			// The result must be set before finish. The ventilation screen's onPopupResult ignores
			// SCREEN 4300 but still restarts its status polling after 1500 ms.
			super.setPopupResult(new Intent().putExtra("SCREEN", 4300));
			super.finish();
		}
	}
}
