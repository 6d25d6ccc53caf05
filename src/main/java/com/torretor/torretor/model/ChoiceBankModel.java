/*
 * Serializable bank choice carrying ids, names, picture path, type, limit texts, card number and
 * reserve phone, with toString building its text label.
 */
package com.torretor.torretor.model;

import java.io.Serializable;

public class ChoiceBankModel implements Serializable {
	
	private static final long serialVersionUID = -4544031834894505709L;
	
	/**
	 * The two-argument constructor leaves every field except bankId and bankName null.
	 */
	public String bankId,bankName,bankPicPath,bankType,bankTimeLimitStr,bankDayLimitStr,bankCode,bankCardNumber,reservePhoneNumber;

	public ChoiceBankModel(String bankId, String bankName) {
		this.bankId = bankId;
		this.bankName = bankName;
	}

	/**
	 * Parameter order starts with bankCode, not bankId, so positional callers must follow it.
	 */
	public ChoiceBankModel(String bankCode, String bankId, String bankName, String bankPicPath,
			String bankType, String bankTimeLimitStr,String bankDayLimitStr, String bankCardNumber, String reservePhoneNumber) {
		this.bankId = bankId;
		this.bankName = bankName;
		this.bankPicPath = bankPicPath;
		this.bankType = bankType;
		this.bankTimeLimitStr = bankTimeLimitStr;
		this.bankDayLimitStr = bankDayLimitStr;
		this.bankCode = bankCode;
		this.bankCardNumber = bankCardNumber;
		this.reservePhoneNumber = reservePhoneNumber;
	}
	
	@Override
	public String toString(){
		String nameString=bankName;
		// With name X and number 1234 the label is X(尾号为1234); with no number it is just the name.
		if(bankCardNumber!=null){
			nameString=nameString+"(尾号为"+bankCardNumber+")";		
		}
		return nameString;
	}
}
