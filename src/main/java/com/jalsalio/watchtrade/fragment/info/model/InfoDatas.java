/*
 * A page of news items in a mutable list, empty until filled.
 */
package com.jalsalio.watchtrade.fragment.info.model;

import java.util.ArrayList;
import java.util.List;

public class InfoDatas {
	public List<InfoData> infoList = new ArrayList<InfoData>();
}
