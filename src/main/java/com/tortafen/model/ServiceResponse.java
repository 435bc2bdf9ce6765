/*
 * Builds a response from an XML string by pulling each known tag's text with XmlTagParser into a
 * public field; success means the result tag reads exactly "success".
 */
package com.tortafen.model;

import com.tortafen.utility.XmlTagParser;

public class ServiceResponse {

	public String result;
	public String nop;
	public String subType;
	public String subNo;
	public String sac;
	public String transId;
	public String rate;
	public String mac;
	public String lang;

	public static ServiceResponse parseResponse(String xml) {

		ServiceResponse response = new ServiceResponse();
		response.result = XmlTagParser.extractXmlTag(xml, "result");
		response.nop = XmlTagParser.extractXmlTag(xml, "nop");
		response.subType = XmlTagParser.extractXmlTag(xml, "subType");
		response.subNo = XmlTagParser.extractXmlTag(xml, "subNo");
		response.sac = XmlTagParser.extractXmlTag(xml, "sac");
		response.transId = XmlTagParser.extractXmlTag(xml, "transId");
		response.rate = XmlTagParser.extractXmlTag(xml, "rate");
		response.mac = XmlTagParser.extractXmlTag(xml, "mac");

		response.lang = XmlTagParser.extractXmlTag(xml, "lang");

		return response;
	}

	public boolean isSuccess() {
		// Compared with the literal first, so a missing result tag gives false instead of an
		// exception.
		return result != null && result.equals("success");
	}

}
