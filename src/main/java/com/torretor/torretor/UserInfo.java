package com.torretor.torretor;

/**
 * The account as the my-assets reply gives it. identityVerified and identityConfirmed are both the
 * real-name state; cardNumber is the ID card number. The reply has no bank name, so bankName
 * stays null.
 */
public final class UserInfo {

	public String realName;
	public boolean hasPayPassword;
	public String cardNumber;
	public boolean identityVerified;
	public boolean identityConfirmed;
	public String bankName;

	public UserInfo(String mobile, String realName, String idCardNumber, boolean hasPayPwd,
			boolean realNameAuthed) {
		this.realName = realName;
		this.cardNumber = idCardNumber;
		this.hasPayPassword = hasPayPwd;
		this.identityVerified = realNameAuthed;
		this.identityConfirmed = realNameAuthed;
	}
}
