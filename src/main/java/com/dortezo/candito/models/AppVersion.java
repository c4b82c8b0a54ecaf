/*
 * Persistent entity holding one version string under an integer id that the database generates,
 * built on the fields declared in BaseAppVersion. The static descriptors ID and VERSION tell
 * requery how to read and write each field and its per-field state, and $TYPE bundles them with a
 * factory and a proxy provider. Each instance owns an EntityProxy over $TYPE, and the getters,
 * setter, equals, hashCode and toString all go through that proxy rather than the fields.
 */
package com.dortezo.candito.models;

import io.requery.Persistable;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.QueryAttribute;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.IntProperty;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

public class AppVersion extends BaseAppVersion implements Persistable {

  /**
   * Key column, generated by the store and never null; the boxed and primitive accessor pairs both
   * read and write the same entity.id field.
   */
  public static final QueryAttribute<AppVersion, Integer> ID =
      new AttributeBuilder<AppVersion, Integer>("id", int.class)
          .setProperty(new IntProperty<AppVersion>() {

            @Override
            public Integer get(AppVersion entity) {
              return entity.id;
            }

            @Override
            public void set(AppVersion entity, Integer value) {
              entity.id = value;
            }

            @Override
            public int getInt(AppVersion entity) {
              return entity.id;
            }

            @Override
            public void setInt(AppVersion entity, int value) {
              entity.id = value;
            }

          })
          .setPropertyName("id")
          .setPropertyState(new Property<AppVersion, PropertyState>() {

            // Keeps the per-field PropertyState in $id_state, which stays null until the proxy
            // first sets it.
            @Override
            public PropertyState get(AppVersion entity) {
              return entity.$id_state;
            }

            @Override
            public void set(AppVersion entity, PropertyState value) {
              entity.$id_state = value;
            }

          })

          .setKey(true)
          .setGenerated(true)
          .setLazy(false)
          .setNullable(false)
          .setUnique(false)
          .build();

  /**
   * Nullable, non-key column read and written straight through entity.version.
   */
  public static final QueryAttribute<AppVersion, String> VERSION =
      new AttributeBuilder<AppVersion, String>("version", String.class)
          .setProperty(new Property<AppVersion, String> () {

            @Override
            public String get(AppVersion entity) {
              return entity.version;
            }

            @Override
            public void set(AppVersion entity, String value) {
              entity.version = value;
            }

          })
          .setPropertyName("version")
          .setPropertyState(new Property<AppVersion, PropertyState>() {

            @Override
            public PropertyState get(AppVersion entity) {
              return entity.$version_state;
            }

            @Override
            public void set(AppVersion entity, PropertyState value) {
              entity.$version_state = value;
            }

          })

          .setGenerated(false)
          .setLazy(false)
          .setNullable(true)
          .setUnique(false)
          .build();

  /**
   * Declared after ID and VERSION because static fields initialize in textual order, so the
   * attributes must already exist when addAttribute is called.
   */
  public static final Type<AppVersion> $TYPE =
      new TypeBuilder<>(AppVersion.class, "AppVersion")
          .setBaseType(BaseAppVersion.class)
          .setCacheable(true)
          .setImmutable(false)
          .setReadOnly(false)
          .setStateless(false)

          .setFactory(new Supplier<AppVersion>() {

            @Override
            public AppVersion get() {
              // The library calls this factory when it needs a blank AppVersion to fill.
              return new AppVersion();
            }

          })
          .setProxyProvider(new Function<AppVersion, EntityProxy<AppVersion>>() {

            @Override
            public EntityProxy<AppVersion> apply(AppVersion entity) {
              // Exposes the private per-instance proxy to the library.
              return entity.$proxy;
            }

          })
          .addAttribute(VERSION)
          .addAttribute(ID)
          .build();

  /**
   * Transient, so Java serialization skips it; it is built per instance from $TYPE, which is
   * already set because static initialization finishes before any constructor runs.
   */
  private final transient EntityProxy<AppVersion> $proxy =
      new EntityProxy<>(this, $TYPE);

  private PropertyState $id_state;

  private PropertyState $version_state;


  /**
   * There is no setter, because the ID attribute is marked generated.
   */
  public int getId() {
    return $proxy.get(ID).intValue();
  }


  public String getVersion() {
    return $proxy.get(VERSION);
  }


  public void setVersion(String version) {
    $proxy.set(VERSION, version);
  }


  /**
   * Equality and hashCode both come from the proxy, which keeps them consistent with each other.
   */
  @Override
  public boolean equals(Object obj) {
    return obj instanceof AppVersion && ((AppVersion) obj).$proxy.equals($proxy);
  }


  @Override
  public int hashCode() {
    return $proxy.hashCode();
  }


  @Override
  public String toString() {
    return $proxy.toString();
  }

}
