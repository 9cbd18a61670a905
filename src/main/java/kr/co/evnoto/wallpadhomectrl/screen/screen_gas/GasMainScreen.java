package kr.co.evnoto.wallpadhomectrl.screen.screen_gas;

import android.content.Context;
import android.widget.RelativeLayout;

import com.artncore.wallpadapi.GasAPI;
import com.artncore.wallpadapi.WallPadAPI;

import kr.co.evnoto.wallpadhomectrl.R;
import kr.co.evnoto.wallpadhomectrl.declare.ID;

/**
 * Gas valve screen (1031, ids from ID.GasMainScreenID, BASE 5000). It shows whether the valve is
 * open (열림) or closed (닫힘) and closes it with the close button. Mode 0 works on GasAPI and redraws
 * on BR_GAS; mode 1 only shows sample data, and the close button closes the sample valve.
 */
public class GasMainScreen extends OnOffMainScreen<GasAPI> {
    public GasMainScreen(Context context, RelativeLayout layout, WallPadAPI wpapi, int Mode) {
        super(context, layout, wpapi, Mode, "GasMainScreen", ID.GasMainScreenID.BR_GAS, 5000, "가스벨브",
                R.drawable.btn_gas_90_on, R.drawable.btn_gas_0_off, "열림", "닫힘");
    }

    @Override
    protected GasAPI Device_Controller(WallPadAPI wpapi) {
        return wpapi.Get_GasController();
    }

    @Override
    protected int Device_Refresh(boolean RealUpdate, byte idx) {
        return Refreshed(api.Refresh(RealUpdate), api.data.Status, api.data.ToDebugString());
    }

    @Override
    protected int Device_Command(int what, byte idx, int value) {
        return api.SetGasClose();
    }
}
