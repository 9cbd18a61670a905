package kr.co.evnoto.wallpadhomectrl.screen.screen_venti;

import android.util.Log;
import com.util.LogUtil;
import kr.co.evnoto.wallpadhomectrl.R;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScreen;
import kr.co.evnoto.wallpadsupport.WpadTextView;

/**
 * Screen showing PM10, PM2.5 and CO2 air-quality grades as an icon and a label, in 4-step or
 * 8-step form.
 */
public class VentilationModelMainScreen extends WpadScreen {
    /**
     * 공기질 표시 단계 수 (4 : 4단계 / 8 : 8단계 / 그 외는 4단계와 동일하게 표시)
     */
    private int AirQualityStep;

    /**
     * 공기질 종류(PM10 : 1/PM2.5 : 2/CO2 : 3)
     */
    static class AIRITEM {
        /**
         * These values are compared against nType. The range checks assume PM10 is lowest and CO2
         * highest, with no gaps.
         */
        static int CO2   = 3;  //CO2 - 3
        static int PM10  = 1;  //PM10 - 1
        static int PM2p5 = 2;  //PM2.5 - 2
    }

    /**
     * Labels set by drawAirQualityText. All three must be non-null or that method updates none of
     * them.
     */
    private WpadTextView TXT_AIRQUALITY_STATUS_PM10;  
    private WpadTextView TXT_AIRQUALITY_STATUS_PM2p5; 
    private WpadTextView TXT_AIRQUALITY_STATUS_CO2;   

    /**
     * Icons set by drawAirQualityImage. All three must be non-null or that method updates none of
     * them.
     */
    private WpadImageView IMG_AIRQUALITY_STATUS_PM10;   
    private WpadImageView IMG_AIRQUALITY_STATUS_PM2p5;  
    private WpadImageView IMG_AIRQUALITY_STATUS_CO2;    

	/**
	 * 각 항목의 공기질 상태에 맞는 이미지 설정을 처리하는 함수
	 * @param nType PM10은 1 / PM2.5는 2 / CO2는 3
	 * @param hLevel 항목별 등급 코드값. -1이면 지원하지 않는 항목으로 보고 기본 이미지 설정
	 */
	public void drawAirQualityImage(int nType, byte hLevel){
		// Grade codes sit in a separate band per item, 16 apart: PM10 uses 1-8, PM2.5 uses 17-24
		// and CO2 uses 33-40. 4-step mode reads only the 2nd to 5th code of each band, so PM2.5
		// code 20 is 4step_03 in 4-step mode but the "normal" icon in 8-step mode. A code with no
		// branch leaves the icon unchanged.
		try	{
			// An out-of-range type is only logged, and nothing is drawn.
			if (nType < AIRITEM.PM10 || AIRITEM.CO2 < nType) {
				Log.w("VentilationMainScreen", "[drawAirQualityImage] nType is out of range!!! -> " + nType);
				return;
			}

			// If even one icon view is null, this returns before the requested item is drawn.
			if (IMG_AIRQUALITY_STATUS_PM10 == null || IMG_AIRQUALITY_STATUS_PM2p5 == null
					|| IMG_AIRQUALITY_STATUS_CO2 == null) {
				return;
			}

			// PM10 codes 1 and 6-8 have no branch here, so the previous icon stays.
			if (AirQualityStep == 4) {
				if (nType == AIRITEM.PM10) {
					if (hLevel == 2) {
						IMG_AIRQUALITY_STATUS_PM10.setImageResource(R.drawable.ctrl_ventil_icon_air_status_4step_01);
					} else if (hLevel == 3) {
						IMG_AIRQUALITY_STATUS_PM10.setImageResource(R.drawable.ctrl_ventil_icon_air_status_4step_02);
					} else if (hLevel == 4) {
						IMG_AIRQUALITY_STATUS_PM10.setImageResource(R.drawable.ctrl_ventil_icon_air_status_4step_03);
					} else if (hLevel == 5) {
						IMG_AIRQUALITY_STATUS_PM10.setImageResource(R.drawable.ctrl_ventil_icon_air_status_4step_04);
					} else if (hLevel == -1) {
						IMG_AIRQUALITY_STATUS_PM10.setImageResource(R.drawable.ctrl_ventil_icon_air_status_4step_01);
					}
				} else if (nType == AIRITEM.PM2p5) {
					if (hLevel == 18) {
						IMG_AIRQUALITY_STATUS_PM2p5.setImageResource(R.drawable.ctrl_ventil_icon_air_status_4step_01);
					} else if (hLevel == 19) {
						IMG_AIRQUALITY_STATUS_PM2p5.setImageResource(R.drawable.ctrl_ventil_icon_air_status_4step_02);
					} else if (hLevel == 20) {
						IMG_AIRQUALITY_STATUS_PM2p5.setImageResource(R.drawable.ctrl_ventil_icon_air_status_4step_03);
					} else if (hLevel == 21) {
						IMG_AIRQUALITY_STATUS_PM2p5.setImageResource(R.drawable.ctrl_ventil_icon_air_status_4step_04);
					} else if (hLevel == -1) {
						IMG_AIRQUALITY_STATUS_PM2p5.setImageResource(R.drawable.ctrl_ventil_icon_air_status_4step_01);
					}
				} else if (nType == AIRITEM.CO2) {
					if (hLevel == 34) {
						IMG_AIRQUALITY_STATUS_CO2.setImageResource(R.drawable.ctrl_ventil_icon_air_status_4step_01);
					} else if (hLevel == 35) {
						IMG_AIRQUALITY_STATUS_CO2.setImageResource(R.drawable.ctrl_ventil_icon_air_status_4step_02);
					} else if (hLevel == 36) {
						IMG_AIRQUALITY_STATUS_CO2.setImageResource(R.drawable.ctrl_ventil_icon_air_status_4step_03);
					} else if (hLevel == 37) {
						IMG_AIRQUALITY_STATUS_CO2.setImageResource(R.drawable.ctrl_ventil_icon_air_status_4step_04);
					} else if (hLevel == -1) {
						IMG_AIRQUALITY_STATUS_CO2.setImageResource(R.drawable.ctrl_ventil_icon_air_status_4step_01);
					}
				}
			} else if (AirQualityStep == 8) {
				if (nType == AIRITEM.PM10) {
					if (hLevel == 1) {
						IMG_AIRQUALITY_STATUS_PM10.setImageResource(R.drawable.air_quality8_best);
					} else if (hLevel == 2) {
						IMG_AIRQUALITY_STATUS_PM10.setImageResource(R.drawable.air_quality8_good);
					} else if (hLevel == 3) {
						IMG_AIRQUALITY_STATUS_PM10.setImageResource(R.drawable.air_quality8_fine);
					} else if (hLevel == 4) {
						IMG_AIRQUALITY_STATUS_PM10.setImageResource(R.drawable.air_quality8_normal);
					} else if (hLevel == 5) {
						IMG_AIRQUALITY_STATUS_PM10.setImageResource(R.drawable.air_quality8_bad);
					} else if (hLevel == 6) {
						IMG_AIRQUALITY_STATUS_PM10.setImageResource(R.drawable.air_quality8_quite_bad);
					} else if (hLevel == 7) {
						IMG_AIRQUALITY_STATUS_PM10.setImageResource(R.drawable.air_quality8_worse);
					} else if (hLevel == 8) {
						IMG_AIRQUALITY_STATUS_PM10.setImageResource(R.drawable.air_quality8_worst);
					} else if (hLevel == -1) {
						IMG_AIRQUALITY_STATUS_PM10.setImageResource(R.drawable.air_quality8_worst);
					}
				} else if (nType == AIRITEM.PM2p5) {
					if (hLevel == 17) {
						IMG_AIRQUALITY_STATUS_PM2p5.setImageResource(R.drawable.air_quality8_best);
					} else if (hLevel == 18) {
						IMG_AIRQUALITY_STATUS_PM2p5.setImageResource(R.drawable.air_quality8_good);
					} else if (hLevel == 19) {
						IMG_AIRQUALITY_STATUS_PM2p5.setImageResource(R.drawable.air_quality8_fine);
					} else if (hLevel == 20) {
						IMG_AIRQUALITY_STATUS_PM2p5.setImageResource(R.drawable.air_quality8_normal);
					} else if (hLevel == 21) {
						IMG_AIRQUALITY_STATUS_PM2p5.setImageResource(R.drawable.air_quality8_bad);
					} else if (hLevel == 22) {
						IMG_AIRQUALITY_STATUS_PM2p5.setImageResource(R.drawable.air_quality8_quite_bad);
					} else if (hLevel == 23) {
						IMG_AIRQUALITY_STATUS_PM2p5.setImageResource(R.drawable.air_quality8_worse);
					} else if (hLevel == 24) {
						IMG_AIRQUALITY_STATUS_PM2p5.setImageResource(R.drawable.air_quality8_worst);
					} else if (hLevel == -1) {
						IMG_AIRQUALITY_STATUS_PM2p5.setImageResource(R.drawable.air_quality8_worst);
					}
				} else if (nType == AIRITEM.CO2) {
					if (hLevel == 33) {
						IMG_AIRQUALITY_STATUS_CO2.setImageResource(R.drawable.air_quality8_best);
					} else if (hLevel == 34) {
						IMG_AIRQUALITY_STATUS_CO2.setImageResource(R.drawable.air_quality8_good);
					} else if (hLevel == 35) {
						IMG_AIRQUALITY_STATUS_CO2.setImageResource(R.drawable.air_quality8_fine);
					} else if (hLevel == 36) {
						IMG_AIRQUALITY_STATUS_CO2.setImageResource(R.drawable.air_quality8_normal);
					} else if (hLevel == 37) {
						IMG_AIRQUALITY_STATUS_CO2.setImageResource(R.drawable.air_quality8_bad);
					} else if (hLevel == 38) {
						IMG_AIRQUALITY_STATUS_CO2.setImageResource(R.drawable.air_quality8_quite_bad);
					} else if (hLevel == 39) {
						IMG_AIRQUALITY_STATUS_CO2.setImageResource(R.drawable.air_quality8_worse);
					} else if (hLevel == 40) {
						IMG_AIRQUALITY_STATUS_CO2.setImageResource(R.drawable.air_quality8_worst);
					} else if (hLevel == -1) {
						IMG_AIRQUALITY_STATUS_CO2.setImageResource(R.drawable.air_quality8_worst);
					}
				}
			} else {
				// Any step count other than 4 or 8, including the int default of 0, draws exactly
				// like 4-step mode. Both copies must change together.
				if (nType == AIRITEM.PM10) {
					if (hLevel == 2) {
						IMG_AIRQUALITY_STATUS_PM10.setImageResource(R.drawable.ctrl_ventil_icon_air_status_4step_01);
					} else if (hLevel == 3) {
						IMG_AIRQUALITY_STATUS_PM10.setImageResource(R.drawable.ctrl_ventil_icon_air_status_4step_02);
					} else if (hLevel == 4) {
						IMG_AIRQUALITY_STATUS_PM10.setImageResource(R.drawable.ctrl_ventil_icon_air_status_4step_03);
					} else if (hLevel == 5) {
						IMG_AIRQUALITY_STATUS_PM10.setImageResource(R.drawable.ctrl_ventil_icon_air_status_4step_04);
					} else if (hLevel == -1) {
						IMG_AIRQUALITY_STATUS_PM10.setImageResource(R.drawable.ctrl_ventil_icon_air_status_4step_01);
					}
				} else if (nType == AIRITEM.PM2p5) {
					if (hLevel == 18) {
						IMG_AIRQUALITY_STATUS_PM2p5.setImageResource(R.drawable.ctrl_ventil_icon_air_status_4step_01);
					} else if (hLevel == 19) {
						IMG_AIRQUALITY_STATUS_PM2p5.setImageResource(R.drawable.ctrl_ventil_icon_air_status_4step_02);
					} else if (hLevel == 20) {
						IMG_AIRQUALITY_STATUS_PM2p5.setImageResource(R.drawable.ctrl_ventil_icon_air_status_4step_03);
					} else if (hLevel == 21) {
						IMG_AIRQUALITY_STATUS_PM2p5.setImageResource(R.drawable.ctrl_ventil_icon_air_status_4step_04);
					} else if (hLevel == -1) {
						IMG_AIRQUALITY_STATUS_PM2p5.setImageResource(R.drawable.ctrl_ventil_icon_air_status_4step_01);
					}
				} else if (nType == AIRITEM.CO2) {
					if (hLevel == 34) {
						IMG_AIRQUALITY_STATUS_CO2.setImageResource(R.drawable.ctrl_ventil_icon_air_status_4step_01);
					} else if (hLevel == 35) {
						IMG_AIRQUALITY_STATUS_CO2.setImageResource(R.drawable.ctrl_ventil_icon_air_status_4step_02);
					} else if (hLevel == 36) {
						IMG_AIRQUALITY_STATUS_CO2.setImageResource(R.drawable.ctrl_ventil_icon_air_status_4step_03);
					} else if (hLevel == 37) {
						IMG_AIRQUALITY_STATUS_CO2.setImageResource(R.drawable.ctrl_ventil_icon_air_status_4step_04);
					} else if (hLevel == -1) {
						IMG_AIRQUALITY_STATUS_CO2.setImageResource(R.drawable.ctrl_ventil_icon_air_status_4step_01);
					}
				}
			}
		}
		catch (RuntimeException ex) 
		{
			// Exceptions are logged and swallowed, so a failed icon update never reaches the
			// caller.
			LogUtil.errorLogInfo("", "VentilationMainScreen", ex);
		}
		catch (Exception e)
		{
			Log.e("VentilationMainScreen", "[Exception] drawAirQualityImage(int nType, byte hLevel)");
	        LogUtil.errorLogInfo("", "VentilationMainScreen", e);
		}
	}

	/**
	 * 각 항목의 공기질 상태에 맞는 텍스트 설정을 처리하는 함수
	 * @param nType PM10은 1 / PM2.5는 2 / CO2는 3
	 * @param hLevel 항목별 등급 코드값. -1이면 지원안함으로 표시
	 */
	public void drawAirQualityText(int nType, byte hLevel){
		// Uses the same code bands and step rules as drawAirQualityImage, so the two must change
		// together. Here, though, -1 always shows "지원안함" rather than a grade. A code with no
		// branch leaves the label text unchanged.
		try	{
			// An out-of-range type is only logged, and no label changes.
			if (nType < AIRITEM.PM10 || AIRITEM.CO2 < nType) {
				Log.w("VentilationMainScreen", "[drawAirQualityText] nType is out of range!!! -> " + nType);
				return;
			}

			// If even one label view is null, this returns without touching any label.
			if (TXT_AIRQUALITY_STATUS_PM10 == null || TXT_AIRQUALITY_STATUS_PM2p5 == null
					|| TXT_AIRQUALITY_STATUS_CO2 == null) {
				return;
			}

			// Here a PM10 code of 1, or of 6-8, leaves the label unchanged.
			if (AirQualityStep == 4) {
				if (nType == AIRITEM.PM10) {
					if (hLevel == 2) {
						TXT_AIRQUALITY_STATUS_PM10.setText("좋음");
					} else if (hLevel == 3) {
						TXT_AIRQUALITY_STATUS_PM10.setText("보통");
					} else if (hLevel == 4) {
						TXT_AIRQUALITY_STATUS_PM10.setText("나쁨");
					} else if (hLevel == 5) {
						TXT_AIRQUALITY_STATUS_PM10.setText("매우 나쁨");
					} else if (hLevel == -1) {
						TXT_AIRQUALITY_STATUS_PM10.setText("지원안함");
					}
				} else if (nType == AIRITEM.PM2p5) {
					if (hLevel == 18) {
						TXT_AIRQUALITY_STATUS_PM2p5.setText("좋음");
					} else if (hLevel == 19) {
						TXT_AIRQUALITY_STATUS_PM2p5.setText("보통");
					} else if (hLevel == 20) {
						TXT_AIRQUALITY_STATUS_PM2p5.setText("나쁨");
					} else if (hLevel == 21) {
						TXT_AIRQUALITY_STATUS_PM2p5.setText("매우 나쁨");
					} else if (hLevel == -1) {
						TXT_AIRQUALITY_STATUS_PM2p5.setText("지원안함");
					}
				} else if (nType == AIRITEM.CO2) {
					if (hLevel == 34) {
						TXT_AIRQUALITY_STATUS_CO2.setText("좋음");
					} else if (hLevel == 35) {
						TXT_AIRQUALITY_STATUS_CO2.setText("보통");
					} else if (hLevel == 36) {
						TXT_AIRQUALITY_STATUS_CO2.setText("나쁨");
					} else if (hLevel == 37) {
						TXT_AIRQUALITY_STATUS_CO2.setText("매우 나쁨");
					} else if (hLevel == -1) {
						TXT_AIRQUALITY_STATUS_CO2.setText("지원안함");
					}
				}
			} else if (AirQualityStep == 8) {
				// 8-step labels run from best to worst across the whole band. For example, CO2
				// code 36 is "보통", the 4th of 8.
				if (nType == AIRITEM.PM10) {
					if (hLevel == 1) {
						TXT_AIRQUALITY_STATUS_PM10.setText("최고좋음");
					} else if (hLevel == 2) {
						TXT_AIRQUALITY_STATUS_PM10.setText("좋음");
					} else if (hLevel == 3) {
						TXT_AIRQUALITY_STATUS_PM10.setText("양호");
					} else if (hLevel == 4) {
						TXT_AIRQUALITY_STATUS_PM10.setText("보통");
					} else if (hLevel == 5) {
						TXT_AIRQUALITY_STATUS_PM10.setText("나쁨");
					} else if (hLevel == 6) {
						TXT_AIRQUALITY_STATUS_PM10.setText("상당히 나쁨");
					} else if (hLevel == 7) {
						TXT_AIRQUALITY_STATUS_PM10.setText("매우 나쁨");
					} else if (hLevel == 8) {
						TXT_AIRQUALITY_STATUS_PM10.setText("최악");
					} else if (hLevel == -1) {
						TXT_AIRQUALITY_STATUS_PM10.setText("지원안함");
					}
				} else if (nType == AIRITEM.PM2p5) {
					if (hLevel == 17) {
						TXT_AIRQUALITY_STATUS_PM2p5.setText("아주좋음");
					} else if (hLevel == 18) {
						TXT_AIRQUALITY_STATUS_PM2p5.setText("좋음");
					} else if (hLevel == 19) {
						TXT_AIRQUALITY_STATUS_PM2p5.setText("양호");
					} else if (hLevel == 20) {
						TXT_AIRQUALITY_STATUS_PM2p5.setText("보통");
					} else if (hLevel == 21) {
						TXT_AIRQUALITY_STATUS_PM2p5.setText("나쁨");
					} else if (hLevel == 22) {
						TXT_AIRQUALITY_STATUS_PM2p5.setText("상당히 나쁨");
					} else if (hLevel == 23) {
						TXT_AIRQUALITY_STATUS_PM2p5.setText("매우 나쁨");
					} else if (hLevel == 24) {
						TXT_AIRQUALITY_STATUS_PM2p5.setText("최악");
					} else if (hLevel == -1) {
						TXT_AIRQUALITY_STATUS_PM2p5.setText("지원안함");
					}
				} else if (nType == AIRITEM.CO2) {
					if (hLevel == 33) {
						TXT_AIRQUALITY_STATUS_CO2.setText("아주좋음");
					} else if (hLevel == 34) {
						TXT_AIRQUALITY_STATUS_CO2.setText("좋음");
					} else if (hLevel == 35) {
						TXT_AIRQUALITY_STATUS_CO2.setText("양호");
					} else if (hLevel == 36) {
						TXT_AIRQUALITY_STATUS_CO2.setText("보통");
					} else if (hLevel == 37) {
						TXT_AIRQUALITY_STATUS_CO2.setText("나쁨");
					} else if (hLevel == 38) {
						TXT_AIRQUALITY_STATUS_CO2.setText("상당히 나쁨");
					} else if (hLevel == 39) {
						TXT_AIRQUALITY_STATUS_CO2.setText("매우 나쁨");
					} else if (hLevel == 40) {
						TXT_AIRQUALITY_STATUS_CO2.setText("최악");
					} else if (hLevel == -1) {
						TXT_AIRQUALITY_STATUS_CO2.setText("지원안함");
					}
				}
			} else {
				// Any step count other than 4 or 8 falls back to the 4-step labels. Keep this in
				// step with the 4-step branch above.
				if (nType == AIRITEM.PM10) {
					if (hLevel == 2) {
						TXT_AIRQUALITY_STATUS_PM10.setText("좋음");
					} else if (hLevel == 3) {
						TXT_AIRQUALITY_STATUS_PM10.setText("보통");
					} else if (hLevel == 4) {
						TXT_AIRQUALITY_STATUS_PM10.setText("나쁨");
					} else if (hLevel == 5) {
						TXT_AIRQUALITY_STATUS_PM10.setText("매우 나쁨");
					} else if (hLevel == -1) {
						TXT_AIRQUALITY_STATUS_PM10.setText("지원안함");
					}
				} else if (nType == AIRITEM.PM2p5) {
					if (hLevel == 18) {
						TXT_AIRQUALITY_STATUS_PM2p5.setText("좋음");
					} else if (hLevel == 19) {
						TXT_AIRQUALITY_STATUS_PM2p5.setText("보통");
					} else if (hLevel == 20) {
						TXT_AIRQUALITY_STATUS_PM2p5.setText("나쁨");
					} else if (hLevel == 21) {
						TXT_AIRQUALITY_STATUS_PM2p5.setText("매우 나쁨");
					} else if (hLevel == -1) {
						TXT_AIRQUALITY_STATUS_PM2p5.setText("지원안함");
					}
				} else if (nType == AIRITEM.CO2) {
					if (hLevel == 34) {
						TXT_AIRQUALITY_STATUS_CO2.setText("좋음");
					} else if (hLevel == 35) {
						TXT_AIRQUALITY_STATUS_CO2.setText("보통");
					} else if (hLevel == 36) {
						TXT_AIRQUALITY_STATUS_CO2.setText("나쁨");
					} else if (hLevel == 37) {
						TXT_AIRQUALITY_STATUS_CO2.setText("매우 나쁨");
					} else if (hLevel == -1) {
						TXT_AIRQUALITY_STATUS_CO2.setText("지원안함");
					}
				}
			}
		}
		catch (RuntimeException ex) 
		{
			// Exceptions are logged and swallowed, so a failed label update never reaches the
			// caller.
			LogUtil.errorLogInfo("", "VentilationMainScreen", ex);
		}
		catch (Exception e)
		{
			Log.e("VentilationMainScreen", "[Exception] drawAirQualityText(int nType, byte hLevel)");
	        LogUtil.errorLogInfo("", "VentilationMainScreen", e);
		}
	}

}
