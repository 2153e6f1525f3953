/*
 * Static entry points for the Guopan SDK whose bodies do nothing. The init, login, relogin, exit,
 * logout, purchase and player-info calls return at once, and the four getters each return an empty
 * string.
 */
package org.cocos2dx.lua.guopan;

import org.cocos2dx.lua.GuoPanActivity;

public class GuopanSDK
{
	String TAG = "GuopanSDK";
	/**
	 * Static activity reference; nothing in this class assigns or reads it.
	 */
	public static GuoPanActivity sMainActivity;

    public GuopanSDK() {
    }
    
    public static void initSDK()
    {
    }
    public static void loginSDK()
    {
    }
    public static void reLogin()
    {
    }
    public static void exit()
    {
    }
    public static void  logout(){
    }
    /**
     * Takes price, order, goods and role fields for a purchase and discards them all.
     */
    public static void  invokeBuy(float price,float usdprice,int num,String orderId,
			String goodsId,String goodsName,String goodsDesc, String payExt ,String callBackurl,String r_rd,String r_serverId,String r_name){
    }
    public static void uploadPlayerInfo(int datatype, long gameId, String gameName,
    		String roleName, String roleGrade, String zoneId, String zoneName, String balance,
    		String extensionInfo) {
    } 

	public static String getVersion(){
		return "";    	
	}
	public static String getLoginUin(){
		return "";
	}

	public static String getLoginToken(){
		return "";
	}
	public static String getAccountName(){
		return "";
	}
}
