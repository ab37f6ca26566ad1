/*
 * A mutable list of bid records, empty until PersonalHttpHandler fills it.
 */
package com.jalsalio.watchtrade.fragment.personal.model;

import java.util.ArrayList;
import java.util.List;

public class BiddRecords {
	public List<BiddRecord> biddRecordList = new ArrayList<BiddRecord>();
}
