/*
 * Week is the requery entity for one program week, holding a week number, an optional title, a
 * generated id and a one-to-many set of workouts. Each static attribute pairs a getter and setter
 * for a field with accessors for that field's PropertyState. $TYPE gathers the attributes with a
 * factory and a proxy provider, and every public accessor reads or writes through the instance's
 * EntityProxy instead of the fields. Parcel support goes through an EntityParceler built from
 * $TYPE, while equality, hashing and toString go through the proxy.
 */
package com.dortezo.candito.models;

import android.os.Parcel;
import android.os.Parcelable;

import io.requery.CascadeAction;
import io.requery.Persistable;
import io.requery.android.EntityParceler;
import io.requery.meta.Attribute;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.Cardinality;
import io.requery.meta.QueryAttribute;
import io.requery.meta.SetAttributeBuilder;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.IntProperty;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

import java.util.Set;

public class Week extends BaseWeek implements Persistable, Parcelable {
    /**
     * Key column filled in by the store on insert, since it is marked generated; the seed code
     * never sets it. getInt and setInt let requery read and write the field without boxing.
     */
    public static final QueryAttribute<Week, Integer> ID = new AttributeBuilder<Week, Integer>("id", int.class)
            .setProperty(new IntProperty<Week>() {
                @Override
                public Integer get(Week entity) {
                    return entity.id;
                }

                @Override
                public void set(Week entity, Integer value) {
                    entity.id = value;
                }

                @Override
                public int getInt(Week entity) {
                    return entity.id;
                }

                @Override
                public void setInt(Week entity, int value) {
                    entity.id = value;
                }
            })
            .setPropertyName("id")
            .setPropertyState(new Property<Week, PropertyState>() {
                @Override
                public PropertyState get(Week entity) {
                    return entity.$id_state;
                }

                @Override
                public void set(Week entity, PropertyState value) {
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
     * One-to-many link whose other side is the WEEK attribute on Workout, named through
     * setMappedAttribute. CascadeAction.SAVE makes saving a week save its workouts too, which is
     * how Database.init stores every workout with a single insert of weeks.
     */
    public static final Attribute<Week, Set<BaseWorkout>> WORKOUTS = new SetAttributeBuilder<Week, Set<BaseWorkout>, BaseWorkout>("workouts", Set.class, BaseWorkout.class)
            .setProperty(new Property<Week, Set<BaseWorkout>>() {
                @Override
                public Set<BaseWorkout> get(Week entity) {
                    return entity.workouts;
                }

                @Override
                public void set(Week entity, Set<BaseWorkout> value) {
                    entity.workouts = value;
                }
            })
            .setPropertyName("workouts")
            .setPropertyState(new Property<Week, PropertyState>() {
                @Override
                public PropertyState get(Week entity) {
                    return entity.$workouts_state;
                }

                @Override
                public void set(Week entity, PropertyState value) {
                    entity.$workouts_state = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setCascadeAction(CascadeAction.SAVE)
            .setCardinality(Cardinality.ONE_TO_MANY)
            .setMappedAttribute(new Supplier<Attribute>() {
                // The Supplier reads Workout.WEEK only when requery asks for it, not while Week's
                // static fields are being initialised.
                @Override
                public Attribute get() {
                    return Workout.WEEK;
                }
            })
            .build();

    /**
     * Non-nullable week number; the seed data uses 1 to 5.
     */
    public static final QueryAttribute<Week, Integer> WEEK = new AttributeBuilder<Week, Integer>("week", int.class)
            .setProperty(new IntProperty<Week>() {
                @Override
                public Integer get(Week entity) {
                    return entity.week;
                }

                @Override
                public void set(Week entity, Integer value) {
                    entity.week = value;
                }

                @Override
                public int getInt(Week entity) {
                    return entity.week;
                }

                @Override
                public void setInt(Week entity, int value) {
                    entity.week = value;
                }
            })
            .setPropertyName("week")
            .setPropertyState(new Property<Week, PropertyState>() {
                @Override
                public PropertyState get(Week entity) {
                    return entity.$week_state;
                }

                @Override
                public void set(Week entity, PropertyState value) {
                    entity.$week_state = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(false)
            .setUnique(false)
            .build();

    /**
     * Nullable, unlike WEEK, so a week may exist without a title.
     */
    public static final QueryAttribute<Week, String> TITLE = new AttributeBuilder<Week, String>("title", String.class)
            .setProperty(new Property<Week, String>() {
                @Override
                public String get(Week entity) {
                    return entity.title;
                }

                @Override
                public void set(Week entity, String value) {
                    entity.title = value;
                }
            })
            .setPropertyName("title")
            .setPropertyState(new Property<Week, PropertyState>() {
                @Override
                public PropertyState get(Week entity) {
                    return entity.$title_state;
                }

                @Override
                public void set(Week entity, PropertyState value) {
                    entity.$title_state = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();

    /**
     * Built after the four attributes because static fields initialise in textual order; placing
     * $TYPE above them would register null attributes. The factory calls the no-argument
     * constructor whenever requery needs to create a Week itself, such as from stored data.
     */
    public static final Type<Week> $TYPE = new TypeBuilder<>(Week.class, "Week")
            .setBaseType(BaseWeek.class)
            .setCacheable(true)
            .setImmutable(false)
            .setReadOnly(false)
            .setStateless(false)
            .setFactory(new Supplier<Week>() {
                @Override
                public Week get() {
                    return new Week();
                }
            })
            .setProxyProvider(new Function<Week, EntityProxy<Week>>() {
                @Override
                public EntityProxy<Week> apply(Week entity) {
                    return entity.$proxy;
                }
            })
            .addAttribute(Week.WORKOUTS)
            .addAttribute(Week.TITLE)
            .addAttribute(Week.ID)
            .addAttribute(Week.WEEK)
            .build();

    /**
     * Reads back what writeToParcel wrote, both through PARCELER; PARCELER is declared below but
     * used only when a parcel is read, after class initialisation has finished.
     */
    public static final Parcelable.Creator<Week> CREATOR = new Parcelable.Creator<Week>() {
        @Override
        public Week createFromParcel(Parcel source) {
            return Week.PARCELER.readFromParcel(source);
        }

        @Override
        public Week[] newArray(int size) {
            return new Week[size];
        }
    };

    /**
     * Must stay after $TYPE, which it is built from.
     */
    private static final EntityParceler<Week> PARCELER = new EntityParceler<>(Week.$TYPE);

    private PropertyState $id_state;

    private PropertyState $title_state;

    private PropertyState $week_state;

    private PropertyState $workouts_state;

    /**
     * Each instance builds its proxy from the static $TYPE, which is already initialised by the
     * time any Week is constructed. Transient keeps the proxy out of Java serialization.
     */
    private final transient EntityProxy<Week> $proxy = new EntityProxy<>(this, Week.$TYPE);

    public Week() {
    }

    /**
     * Package-private constructor that Database uses to build seed weeks; the no-argument
     * constructor is the one the $TYPE factory calls.
     */
    Week(int week, String title) {
        super(week, title);
    }

    public int getId() {
        return $proxy.get(ID);
    }

    /**
     * Database.createWeek adds workouts to the set returned here.
     */
    public Set<BaseWorkout> getWorkouts() {
        return $proxy.get(WORKOUTS);
    }

    public int getWeek() {
        return $proxy.get(WEEK);
    }

    public void setWeek(int week) {
        $proxy.set(WEEK, week);
    }

    public String getTitle() {
        return $proxy.get(TITLE);
    }

    public void setTitle(String title) {
        $proxy.set(TITLE, title);
    }

    @Override
    public boolean equals(Object obj) {
        // Equality and hashCode both defer to the proxy, so weeks that are equal also share a hash
        // code.
        return obj instanceof Week && ((Week) obj).$proxy.equals(this.$proxy);
    }

    @Override
    public int hashCode() {
        return $proxy.hashCode();
    }

    @Override
    public String toString() {
        return $proxy.toString();
    }

    @Override
    public int describeContents() {
        // Nothing written here holds file descriptors, so the flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        PARCELER.writeToParcel(this, dest);
    }
}
