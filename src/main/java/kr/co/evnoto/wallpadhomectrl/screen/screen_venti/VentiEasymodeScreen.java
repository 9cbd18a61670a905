package kr.co.evnoto.wallpadhomectrl.screen.screen_venti;

import android.content.Context;
import android.widget.RelativeLayout;

import com.artncore.wallpadapi.WallPadAPI;

/**
 * 환기 간편 모드 화면 (Easy-mode UX). The ventilation screen with only the parts its manual
 * (ID.MANUAL.VentiPop_Easymode_MANUAL, 63000) names: power, reservation, wind power, timer, bypass
 * and heater. Device, sample data, popups and VentiManual_Str are those of VentiMainScreen.
 */
public class VentiEasymodeScreen extends VentiMainScreen
{
	public VentiEasymodeScreen(Context context, RelativeLayout layout, WallPadAPI wallpadAPI, int nOperationMode, int nScreenId)
	{
		super(context, layout, wallpadAPI, nOperationMode, nScreenId, true);
	}
}
