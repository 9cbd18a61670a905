package kr.co.evnoto.wallpadhomectrl.screen.screen_knx_venti;

import android.content.Context;
import android.widget.RelativeLayout;

import kr.co.evnoto.wallpadhomectrl.screen.screen_venti.VentiPopupAlarmScreen;

/**
 * 환기 알람 팝업 (4200) on a KNX panel (type 2). The same alarm as VentiPopupAlarmScreen: the kind
 * named by the caller's KIND extra, answered with SCREEN 4200, KIND and OK.
 */
public class KnxVentiPopupAlarmScreen extends VentiPopupAlarmScreen
{
	public KnxVentiPopupAlarmScreen(Context context, RelativeLayout layout)
	{
		super(context, layout);
	}
}
