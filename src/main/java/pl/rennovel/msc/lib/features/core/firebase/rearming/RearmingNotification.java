/*
 * Notification that carries rearming details for any number of properties.
 */
package pl.rennovel.msc.lib.features.core.firebase.rearming;

import java.util.ArrayList;
import java.util.List;

import pl.rennovel.msc.lib.features.core.firebase.Notification;

public class RearmingNotification extends Notification {
	/**
	 * Starting with an empty list means a no-argument or Jackson-built instance with no list in
	 * the JSON still returns an empty list, not null. The constructor and setter can still store
	 * null.
	 */
	private List<RearmingDetails> rearmingDetailsList = new ArrayList<>();

	public RearmingNotification() {
	}

	public RearmingNotification(List<RearmingDetails> rearmingDetailsList) {
		this.rearmingDetailsList = rearmingDetailsList;
	}

	public List<RearmingDetails> getRearmingDetailsList() {
		return rearmingDetailsList;
	}

	public void setRearmingDetailsList(List<RearmingDetails> rearmingDetailsList) {
		this.rearmingDetailsList = rearmingDetailsList;
	}

	@Override
	public String toString() {
		return "RearmingNotification{" +
		  "rearmingDetailsList=" + rearmingDetailsList +
		  '}';
	}
}
