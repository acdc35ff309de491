package pl.rennovel.msc.android.mapping;

import dagger.internal.Preconditions;

import pl.rennovel.msc.android.MySolidAppModule;

@SuppressWarnings("unchecked")
public final class DaggerMappingComponent implements MappingComponent {
  /**
   * Instances are obtained only through builder() or create().
   */
  private DaggerMappingComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Same as builder().build(); no module instance is needed because the component keeps none.
   */
  public static MappingComponent create() {
    return new Builder().build();
  }

  public static final class Builder {
    private Builder() {}

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method
     *     is a no-op. For more, see https://google.github.io/dagger/unused-modules.
     */
    @Deprecated
    public Builder mappingModule(MappingModule mappingModule) {
      // The argument is checked for null even though it is then discarded.
      Preconditions.checkNotNull(mappingModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method
     *     is a no-op. For more, see https://google.github.io/dagger/unused-modules.
     */
    @Deprecated
    public Builder mySolidAppModule(MySolidAppModule mySolidAppModule) {
      Preconditions.checkNotNull(mySolidAppModule);
      return this;
    }

    /**
     * Every call returns a new component; it declares no members, so no state is shared between
     * instances.
     */
    public MappingComponent build() {
      return new DaggerMappingComponent();
    }
  }
}
