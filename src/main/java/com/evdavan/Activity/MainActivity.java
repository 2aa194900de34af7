/*
 * Switches the screen between the five tab pages as the user picks radio buttons. onCreate sets
 * the listener and then checks the remote tab, which runs onCheckedChanged once and adds the first
 * page. Each later choice maps the checked button to a page by its position in the group. It then
 * hides the page in current, shows or adds the chosen one in a single transaction, and records it
 * as current.
 */
package com.evdavan.Activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.evdavan.Fragment.ConsoleFragment;
import com.evdavan.Fragment.HelpFragmentFrist;
import com.evdavan.Fragment.HelpFragmentSec;
import com.evdavan.Fragment.RemoteFragment;
import com.evdavan.Fragment.SeniorFragment;

/**
 * The app's start: a tab bar of five pages. A page is added the first time its tab is chosen and
 * after that only shown and hidden, never destroyed (RemoteFragment.onDestroy ends the process).
 */
public class MainActivity extends FragmentActivity implements RadioGroup.OnCheckedChangeListener {

	// In the order of the tabs in main_tabs.
	private final Fragment[] pages = { new RemoteFragment(), new ConsoleFragment(), new SeniorFragment(),
			new HelpFragmentFrist(), new HelpFragmentSec() };
	/**
	 * Null until the first tab is chosen, so the first transaction only adds a page and hides
	 * nothing.
	 */
	private Fragment current;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		RadioGroup tabs = (RadioGroup) findViewById(R.id.main_tabs);
		// The listener must be in place before check(), otherwise the first check would add no
		// page and the screen would start empty.
		tabs.setOnCheckedChangeListener(this);
		tabs.check(R.id.tab_remote);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The page is picked by the button's index among main_tabs' children, so that group must
		// hold exactly the five buttons in the order of pages. For example, the third button gives
		// index 2, which is SeniorFragment.
		Fragment next = pages[group.indexOfChild(group.findViewById(checkedId))];
		if (next == current) {
			return; // RadioGroup.check() reports the same choice twice
		}
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		if (current != null) {
			transaction.hide(current);
		}
		// A fragment is added only once; adding an already added fragment again makes
		// FragmentManager throw.
		if (next.isAdded()) {
			transaction.show(next);
		} else {
			transaction.add(R.id.main_content, next);
		}
		// commit() only schedules the transaction on the main thread; the tests idle the main
		// looper after each click so the page exists.
		transaction.commit();
		current = next;
	}
}
