/*
 * Notification that carries a client id and that client's property details, read and written by
 * Jackson through its accessors.
 */
package pl.rennovel.msc.lib.features.core.firebase.clientdetails;

import java.util.List;

import pl.rennovel.msc.lib.features.core.firebase.Notification;
import pl.rennovel.msc.lib.features.core.shared.PropertyDetails;

public class ClientDetailsNotification extends Notification {
  private Long clientId;
  private List<PropertyDetails> propertyDetailses;

  /**
   * Jackson needs this no-argument constructor to build the object before it calls the setters.
   */
  public ClientDetailsNotification() {
  }

  /**
   * Stores the caller's list reference as given, so later changes to that list show through the
   * getter.
   */
  public ClientDetailsNotification(Long clientId, List<PropertyDetails> propertyDetailses) {
    this.clientId = clientId;
    this.propertyDetailses = propertyDetailses;
  }

  public Long getClientId() {
    return clientId;
  }

  public void setClientId(Long clientId) {
    this.clientId = clientId;
  }

  public List<PropertyDetails> getPropertyDetailses() {
    return propertyDetailses;
  }

  public void setPropertyDetailses(List<PropertyDetails> propertyDetailses) {
    this.propertyDetailses = propertyDetailses;
  }

  /**
   * Prints only clientId and leaves out the property list.
   */
  @Override
  public String toString() {
    return "ClientDetailsNotification{" +
      "clientId=" + clientId +
      '}';
  }
}
