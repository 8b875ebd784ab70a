// Stand-in for the uni-app SDK (DCloud): the runtime's entry Activity.
package io.dcloud;

import android.app.Activity;

public class PandoraEntryActivity extends Activity {
}
