// Stand-in for the operator's feedback service listener.
package org.cocos2dx;

public interface PBFeedbackListener {
	void FeedbackResult(int result, String message);
}
