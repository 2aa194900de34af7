/*
 * Tests the console page. The first test presses each console key with a device chosen and checks
 * that the Device receives its key code in order. The second test moves a slider in one mode,
 * switches modes and back, and then starts a new MainActivity. It checks that each mode keeps its
 * slider position and label and that the chosen mode survives.
 */
package com.evdavan.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evdavan.Activity.R;
import com.evdavan.AppTest;
import com.evdavan.bean.GlobalParams;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ConsoleFragmentTest extends AppTest {

	@Test
	public void consoleKeysSendTheirCodes() throws Exception {
		// Setting the address directly stands in for a device search.
		GlobalParams.IP = "127.0.0.1";
		click(R.id.tab_console);
		try (Device device = new Device("box")) {
			int[] keys = { R.id.volume_add1, R.id.volume_decrease1, R.id.mix_up, R.id.mix_reduce, R.id.mic_up,
					R.id.mic_reduce };
			// codes[i] is the text expected for keys[i]; each is awaited for up to 3 s.
			String[] codes = { "21", "22", "42", "43", "44", "45" };
			for (int i = 0; i < keys.length; i++) {
				click(keys[i]);
				assertEquals(codes[i], device.next(3000));
			}
		}
	}

	@Test
	public void eachModeKeepsItsSliderPositionsAlsoInANewPage() {
		click(R.id.tab_console);
		click(R.id.bt_mode2);
		SeekBar slider = (SeekBar) activity.findViewById(R.id.sb_rate1);
		slider.setProgress(12);
		// setProgress alone doesn't call onStopTrackingTouch, so the test calls it as a lifted
		// finger would.
		shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
		assertSlider(12, "-2db");

		click(R.id.bt_mode1);
		// Mode 1 still shows its own position, 0 with "-5db", so the values are kept per mode.
		assertSlider(0, "-5db");
		click(R.id.bt_mode2);
		assertSlider(12, "-2db");

		// A second activity in the same test must show the same mode and position, so they outlive
		// the page instance; the SharedPreferences persist within the test.
		activity = Robolectric.setupActivity(com.evdavan.Activity.MainActivity.class);
		click(R.id.tab_console);
		assertSlider(12, "-2db");
		assertTrue(((CheckBox) activity.findViewById(R.id.bt_mode2)).isChecked());
	}

	private void assertSlider(int progress, String label) {
		assertEquals(progress, ((SeekBar) activity.findViewById(R.id.sb_rate1)).getProgress());
		assertEquals(label, ((TextView) activity.findViewById(R.id.tv_rate1)).getText().toString());
	}
}
