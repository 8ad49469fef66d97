// Stand-in for the China Telecom SMS billing SDK's listener.
package cn.game189.sms;

public interface SMSListener {
	void smsOK(String billPoint);

	void smsFail(String billPoint, int code);

	void smsCancel(String billPoint, int code);
}
