package kr.co.evnoto.wallpadhomectrl.screen.screen_gas;

import android.content.Context;
import android.widget.RelativeLayout;

import com.artncore.wallpadapi.CookTopConcentAPI;
import com.artncore.wallpadapi.WallPadAPI;

import kr.co.evnoto.wallpadhomectrl.R;
import kr.co.evnoto.wallpadhomectrl.declare.ID;

/**
 * Cooktop outlet screen (1111, ids from ID.CookTopConcentMainScreenID, BASE 5100). It shows whether the
 * outlet feeding the cooktop has power (사용중) or is cut off (차단) and cuts it off with the close
 * button. Mode 0 works on CookTopConcentAPI and redraws on BR_CookTopConcent; mode 1 only shows sample
 * data, and the close button cuts the sample outlet off.
 */
public class CookTopConcentMainScreen extends OnOffMainScreen<CookTopConcentAPI> {
    public CookTopConcentMainScreen(Context context, RelativeLayout layout, WallPadAPI wpapi, int Mode) {
        super(context, layout, wpapi, Mode, "CookTopConcentMainScreen", ID.CookTopConcentMainScreenID.BR_CookTopConcent, 5100,
                "쿡탑콘센트", R.drawable.btn_cooktop_power_on, R.drawable.btn_cooktop_power_off, "사용중", "차단");
    }

    @Override
    protected CookTopConcentAPI Device_Controller(WallPadAPI wpapi) {
        return wpapi.Get_CookTopConcentController();
    }

    @Override
    protected int Device_Refresh(boolean RealUpdate, byte idx) {
        return Refreshed(api.Refresh(RealUpdate), api.data.Status, api.data.ToDebugString());
    }

    @Override
    protected int Device_Command(int what, byte idx, int value) {
        return api.SetCutOff();
    }
}
