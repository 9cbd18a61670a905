package kr.co.evnoto.wallpadhomectrl.screen.screen_gas;

import android.content.Context;
import android.widget.RelativeLayout;

import com.artncore.wallpadapi.WallPadAPI;
import com.artncore.wallpadapi.WallPadDevAPI;

import kr.co.evnoto.wallpadhomectrl.R;
import kr.co.evnoto.wallpadhomectrl.declare.Common;
import kr.co.evnoto.wallpadhomectrl.screen.DeviceScreen;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadTextView;

/**
 * A device that is on (Status 1) or off, shown with its state and switched off with the close
 * button (GasMainScreen, CookTopConcentMainScreen). View ids from BASE: background BASE+100, state
 * image BASE+101, close button BASE+200, title BASE+300, state text BASE+301. In mode 1 the close
 * button switches the sample off.
 */
abstract class OnOffMainScreen<A extends WallPadDevAPI> extends DeviceScreen<A> {
    private final int OnImage, OffImage;
    private final String OnText, OffText;
    /** Status of the device (1: on), null before the first successful update. */
    private Byte mStatus = null;

    private WpadImageView Background;
    private WpadImageView StatusImage;
    private WpadTextView TitleText;
    private WpadTextView StatusText;

    OnOffMainScreen(Context context, RelativeLayout layout, WallPadAPI wpapi, int Mode, String tag, String br, int base,
                    String title, int onImage, int offImage, String onText, String offText) {
        super(context, layout, tag, br, Mode);
        OnImage = onImage;
        OffImage = offImage;
        OnText = onText;
        OffText = offText;
        Device_Load(wpapi);

        DebugLogOutput("[Create] - Step3 : Image Create");
        Background = new WpadImageView(context, 0, 1280, 690, R.drawable.bg_body, 0, base + 100);
        ViewRegistration(layout, Background, Common.ImgPosion.GetX(0), Common.ImgPosion.GetY(110));

        StatusImage = new WpadImageView(context, 0, 260, 260, OnImage, 0, base + 101);
        ViewRegistration(layout, StatusImage, Common.ImgPosion.GetX(374), Common.ImgPosion.GetY(311));

        TitleText = new WpadTextView(context, false, 300, 50, 8388611, -1, 36, true, base + 300);
        ViewRegistration(layout, TitleText, Common.ImgPosion.GetX(143), Common.ImgPosion.GetY(219));
        TitleText.setText(title);

        StatusText = new WpadTextView(context, false, 822, 60, 17, -1, 46, true, base + 301);
        ViewRegistration(layout, StatusText, Common.ImgPosion.GetX(93), Common.ImgPosion.GetY(600));

        CloseButton_Create(context, layout, base + 200);

        DebugLogOutput("[Create] - Step5 : Draw_Update");
        Draw_Update();
        Device_Start(true);
    }

    /** After a refresh with result ret: on success takes the device's Status. */
    protected int Refreshed(int ret, byte Status, String DebugString) {
        if (ret >= 0) {
            mStatus = Status;
            DebugLogOutput(DebugString);
        }
        return ret;
    }

    /** Shows the state; nothing before the first successful update. */
    @Override
    protected void Draw_Update() {
        if (mStatus == null) return;
        boolean bOn = mStatus == 1;
        StatusImage.setImageResource(bOn ? OnImage : OffImage);
        StatusText.setText(bOn ? OnText : OffText);
    }

    @Override
    protected void SampleData_Load() {
        mStatus = 1;
    }

    @Override
    protected void Sample_Control(int what, byte idx, int value) {
        mStatus = 0;
    }
}
