package kr.co.evnoto.wallpadhomectrl.screen.screen_concent;

import android.content.Context;
import android.widget.RelativeLayout;

import com.artncore.wallpadapi.WallPadAPI;

/**
 * HDC 각방 콘센트 화면 (1052 without energy production). One box for each HDC multi-switch room that
 * has outlets, with the ids of ID.concentMain (BASE 30000). Mode 0 works through MultiSwitchAPI and
 * the cut-off broadcast ID.concentMain.BR_CUTOFF_CONCENT; mode 1 on sample data. A room name opens
 * popup 32000 (ConcentHdcLivPopupScreen, the outlet popup with the cut-off API). The light name list
 * starts with the living room (거실), which has no multi switch, so device i is named by entry i+1.
 * It is ConcentMainScreen without the batch zone, its table moved 150 to the right.
 */
public class ConcentHdcNEachMainScreen extends ConcentMainScreen {
    public ConcentHdcNEachMainScreen(Context context, RelativeLayout layout, WallPadAPI wallPadAPI, int operationMode, String[] roomNameList) {
        super(context, layout, wallPadAPI, operationMode, roomNameList, true);
    }
}
