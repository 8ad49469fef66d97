// Stand-in for the ad SDK's retry task, run when no ad came back: loads the display ad again.
package com.jalvatia;

final class m extends l {
	m(g displayAd) {
		super(displayAd);
	}
}
