/*
 * A mutable list of headline items, starting empty.
 */
package com.jalsalio.watchtrade.fragment.info.model;

import java.util.ArrayList;
import java.util.List;

public class InfoImgs {
	public List<InfoImg> imgList = new ArrayList<InfoImg>();
}
