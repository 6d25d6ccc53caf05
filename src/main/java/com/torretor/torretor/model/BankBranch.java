/*
 * Serializable pair of prcptcd and a branch name, both stored as given.
 */
package com.torretor.torretor.model;

import java.io.Serializable;

public class BankBranch implements Serializable {
	
	public String prcptcd;
	public String branchName;
	
	public BankBranch(String prcptcd, String branchName) {
		this.prcptcd = prcptcd;
		this.branchName = branchName;
	}
	
}
