// Stand-in for the operator's redeem-code service listener.
package org.cocos2dx;

public interface PBRedeemListener {
	void RedeemFailed(int result, String message);

	void RedeemSuccess(int reward);
}
