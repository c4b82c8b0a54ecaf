/*
 * Maps a workout to a database table and lets it be passed between Android components through a
 * Parcel. Each static attribute describes one column or relationship, and $TYPE gathers them with
 * a factory and a proxy provider. Getters and setters go through the per-instance EntityProxy,
 * which tracks each property's state in the matching $..._state field while the values sit in
 * fields inherited from BaseWorkout. Parceling, equality, hashing and toString all rely on that
 * same proxy or on $TYPE. Static fields initialize in textual order, so the attributes must come
 * before $TYPE and $TYPE before PARCELER.
 */
package com.dortezo.candito.models;

import android.os.Parcel;
import android.os.Parcelable;

import io.requery.CascadeAction;
import io.requery.Persistable;
import io.requery.ReferentialAction;
import io.requery.android.EntityParceler;
import io.requery.meta.Attribute;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.Cardinality;
import io.requery.meta.QueryAttribute;
import io.requery.meta.QueryExpression;
import io.requery.meta.SetAttributeBuilder;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.BooleanProperty;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.IntProperty;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

import java.util.Set;

public class Workout extends BaseWorkout implements Persistable, Parcelable {

  /**
   * The public no-argument constructor is what the $TYPE factory calls to create empty instances
   * before the proxy fills them.
   */
  public Workout() {
  }

  /**
   * Package-private, so only code in this package can build a workout directly with a day and
   * type; the values are handled by BaseWorkout.
   */
  Workout(int day, WorkoutType type) {
    super(day, type);
  }

  /**
   * Same as the two-argument form but also passes the accessory-work flag to BaseWorkout.
   */
  Workout(int day, WorkoutType type, boolean hasAccessoryWork) {
    super(day, type, hasAccessoryWork);
  }

  /**
   * Android finds this static CREATOR by name when rebuilding a Workout from a Parcel; reading is
   * handed to PARCELER so the attributes come back through the same metadata used for writing.
   */
  public static final Parcelable.Creator<Workout> CREATOR = new Parcelable.Creator<Workout>() {
    @Override
    public Workout createFromParcel(Parcel source) {
      return PARCELER.readFromParcel(source);
    }

    @Override
    public Workout[] newArray(int size) {
      // Returns an array of the requested size whose slots are all null, as Parcelable.Creator
      // requires.
      return new Workout[size];
    }
  };

  // required to satisfy the implementation of Parcelable
  @Override
  public int describeContents() {
    // Zero signals that the parceled form carries no file descriptors.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The flags argument is ignored; PARCELER writes the entity's attribute values using $TYPE.
    PARCELER.writeToParcel(this, dest);
  }


  @Override
  public boolean equals(Object obj) {
    // Two workouts are equal only when their proxies are equal; null or any other type yields
    // false because instanceof fails.
    return obj instanceof Workout && ((Workout) obj).$proxy.equals($proxy);
  }

  @Override
  public int hashCode() {
    // Delegates to the proxy so the hash agrees with equals.
    return $proxy.hashCode();
  }

  @Override
  public String toString() {
    // The string form comes from the proxy rather than from the fields directly.
    return $proxy.toString();
  }

  /**
   * Each instance gets its own proxy bound to $TYPE; transient keeps it out of Java serialization,
   * and equals, hashCode and every accessor depend on it.
   */
  private final transient EntityProxy<Workout> $proxy =
      new EntityProxy<>(this, $TYPE);

  /**
   * @return value of week.
   */
  public BaseWeek getWeek() {
    // Reading through the proxy instead of the field lets it consult the week property's state
    // before returning the value.
    return $proxy.get(WEEK);
  }

  /**
   * Sets the value of week.
   *
   * @param week value to set
   */
  public void setWeek(BaseWeek week) {
    // Writing through the proxy lets it record the change in the week property's state, so it is
    // seen when the entity is saved.
    $proxy.set(WEEK, week);
  }

  /**
   * @return value of id.
   */
  public int getId() {
    // There is no setter for id because ID is a generated key, so the store supplies its value.
    return $proxy.get(ID);
  }

  /**
   * @return value of comments.
   */
  public Set<Comment> getComments() {
    // Returns whatever the proxy holds for the one-to-many comments relation; COMMENTS is
    // nullable, so this may be null.
    return $proxy.get(COMMENTS);
  }

  /**
   * @return value of sets.
   */
  public Set<BaseWorkoutSet> getSets() {
    return $proxy.get(SETS);
  }

  /**
   * @return value of title.
   */
  public String getTitle() {
    return $proxy.get(TITLE);
  }

  /**
   * Sets the value of title.
   *
   * @param title value to set
   */
  public void setTitle(String title) {
    $proxy.set(TITLE, title);
  }

  /**
   * @return value of day.
   */
  public int getDay() {
    // DAY is declared non-nullable, and the Integer from the proxy is unboxed here, so a null
    // value would throw.
    return $proxy.get(DAY);
  }

  /**
   * Sets the value of day.
   *
   * @param day value to set
   */
  public void setDay(int day) {
    $proxy.set(DAY, day);
  }

  /**
   * @return value of hasAccessoryWork.
   */
  public boolean isHasAccessoryWork() {
    // Unboxes the Boolean from the proxy; HAS_ACCESSORY_WORK is non-nullable.
    return $proxy.get(HAS_ACCESSORY_WORK);
  }

  /**
   * Sets the value of hasAccessoryWork.
   *
   * @param hasAccessoryWork value to set
   */
  public void setHasAccessoryWork(boolean hasAccessoryWork) {
    $proxy.set(HAS_ACCESSORY_WORK, hasAccessoryWork);
  }

  /**
   * @return value of type.
   */
  public WorkoutType getType() {
    return $proxy.get(TYPE);
  }

  /**
   * Sets the value of type.
   *
   * @param type value to set
   */
  public void setType(WorkoutType type) {
    $proxy.set(TYPE, type);
  }

  /**
   * Holds the proxy's state for the week property; each attribute below has a matching state field
   * wired through setPropertyState.
   */
  private PropertyState $week_state;
  /**
   * Many-to-one foreign key to Week.ID. Deleting or updating the referenced week cascades to its
   * workouts at the database level, and saving a workout also saves its week. Week.WORKOUTS is the
   * other side of the link.
   */
  public static final QueryAttribute<Workout, BaseWeek> WEEK = new AttributeBuilder<Workout, BaseWeek>("week", BaseWeek.class)
      .setProperty(new Property<Workout, BaseWeek>() {
        @Override
        public BaseWeek get(Workout instance) {
          return instance.week;
        }

        @Override
        public void set(Workout instance, BaseWeek value) {
          instance.week = value;
        }
      })
      .setPropertyName("week")
      .setPropertyState(new Property<Workout, PropertyState>() {
        @Override
        public PropertyState get(Workout instance) {
          return instance.$week_state;
        }

        @Override
        public void set(Workout instance, PropertyState value) {
          instance.$week_state = value;
        }
      })
      .setGenerated(false)
      .setLazy(false)
      .setNullable(true)
      .setUnique(false)
      .setForeignKey(true)
      .setReferencedClass(Week.class)
      .setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
          // Resolved through a Supplier so Week's static fields need not exist yet when this
          // attribute is built.
          return Week.ID;
        }
      })
      .setDeleteAction(ReferentialAction.CASCADE)
      .setUpdateAction(ReferentialAction.CASCADE)
      .setCascadeAction(CascadeAction.SAVE)
      .setCardinality(Cardinality.MANY_TO_ONE)
      .setMappedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
          return Week.WORKOUTS;
        }
      })
      .build();

  private PropertyState $id_state;
  /**
   * Primary key whose value is generated by the store. IntProperty adds getInt and setInt so the
   * proxy can read and write the primitive field without boxing.
   */
  public static final QueryAttribute<Workout, Integer> ID = new AttributeBuilder<Workout, Integer>("id", int.class)
      .setProperty(new IntProperty<Workout>() {
        @Override
        public Integer get(Workout instance) {
          return instance.id;
        }

        @Override
        public void set(Workout instance, Integer value) {
          instance.id = value;
        }

        @Override
        public int getInt(Workout instance) {
          return instance.id;
        }

        @Override
        public void setInt(Workout instance, int value) {
          instance.id = value;
        }
      })
      .setPropertyName("id")
      .setPropertyState(new Property<Workout, PropertyState>() {
        @Override
        public PropertyState get(Workout instance) {
          return instance.$id_state;
        }

        @Override
        public void set(Workout instance, PropertyState value) {
          instance.$id_state = value;
        }
      })
      .setKey(true)
      .setGenerated(true)
      .setLazy(false)
      .setNullable(false)
      .setUnique(false)
      .build();

  private PropertyState $comments_state;
  /**
   * One-to-many relation with no column in this table; it is defined by Comment.WORKOUT on the
   * other side. Saving a workout cascades the save to its comments.
   */
  public static final Attribute<Workout, Set<Comment>> COMMENTS = new SetAttributeBuilder<Workout, Set<Comment>, Comment>("comments", Set.class, Comment.class)
      .setProperty(new Property<Workout, Set<Comment>>() {
        @Override
        public Set<Comment> get(Workout instance) {
          return instance.comments;
        }

        @Override
        public void set(Workout instance, Set<Comment> value) {
          instance.comments = value;
        }
      })
      .setPropertyName("comments")
      .setPropertyState(new Property<Workout, PropertyState>() {
        @Override
        public PropertyState get(Workout instance) {
          return instance.$comments_state;
        }

        @Override
        public void set(Workout instance, PropertyState value) {
          instance.$comments_state = value;
        }
      })
      .setGenerated(false)
      .setLazy(false)
      .setNullable(true)
      .setUnique(false)
      .setCascadeAction(CascadeAction.SAVE)
      .setCardinality(Cardinality.ONE_TO_MANY)
      .setMappedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
          return Comment.WORKOUT;
        }
      })
      .build();

  private PropertyState $sets_state;
  /**
   * The element type is BaseWorkoutSet, while the inverse side is WorkoutSet.WORKOUT. Saving the
   * workout cascades to its sets.
   */
  public static final Attribute<Workout, Set<BaseWorkoutSet>> SETS = new SetAttributeBuilder<Workout, Set<BaseWorkoutSet>, BaseWorkoutSet>("sets", Set.class, BaseWorkoutSet.class)
      .setProperty(new Property<Workout, Set<BaseWorkoutSet>>() {
        @Override
        public Set<BaseWorkoutSet> get(Workout instance) {
          return instance.sets;
        }

        @Override
        public void set(Workout instance, Set<BaseWorkoutSet> value) {
          instance.sets = value;
        }
      })
      .setPropertyName("sets")
      .setPropertyState(new Property<Workout, PropertyState>() {
        @Override
        public PropertyState get(Workout instance) {
          return instance.$sets_state;
        }

        @Override
        public void set(Workout instance, PropertyState value) {
          instance.$sets_state = value;
        }
      })
      .setGenerated(false)
      .setLazy(false)
      .setNullable(true)
      .setUnique(false)
      .setCascadeAction(CascadeAction.SAVE)
      .setCardinality(Cardinality.ONE_TO_MANY)
      .setMappedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
          return WorkoutSet.WORKOUT;
        }
      })
      .build();

  private PropertyState $title_state;
  /**
   * Plain nullable text column with no uniqueness constraint.
   */
  public static final QueryAttribute<Workout, String> TITLE = new AttributeBuilder<Workout, String>("title", String.class)
      .setProperty(new Property<Workout, String>() {
        @Override
        public String get(Workout instance) {
          return instance.title;
        }

        @Override
        public void set(Workout instance, String value) {
          instance.title = value;
        }
      })
      .setPropertyName("title")
      .setPropertyState(new Property<Workout, PropertyState>() {
        @Override
        public PropertyState get(Workout instance) {
          return instance.$title_state;
        }

        @Override
        public void set(Workout instance, PropertyState value) {
          instance.$title_state = value;
        }
      })
      .setGenerated(false)
      .setLazy(false)
      .setNullable(true)
      .setUnique(false)
      .build();

  private PropertyState $day_state;
  /**
   * Non-nullable integer column; IntProperty gives primitive access as for ID.
   */
  public static final QueryAttribute<Workout, Integer> DAY = new AttributeBuilder<Workout, Integer>("day", int.class)
      .setProperty(new IntProperty<Workout>() {
        @Override
        public Integer get(Workout instance) {
          return instance.day;
        }

        @Override
        public void set(Workout instance, Integer value) {
          instance.day = value;
        }

        @Override
        public int getInt(Workout instance) {
          return instance.day;
        }

        @Override
        public void setInt(Workout instance, int value) {
          instance.day = value;
        }
      })
      .setPropertyName("day")
      .setPropertyState(new Property<Workout, PropertyState>() {
        @Override
        public PropertyState get(Workout instance) {
          return instance.$day_state;
        }

        @Override
        public void set(Workout instance, PropertyState value) {
          instance.$day_state = value;
        }
      })
      .setGenerated(false)
      .setLazy(false)
      .setNullable(false)
      .setUnique(false)
      .build();

  private PropertyState $hasAccessoryWork_state;
  /**
   * Non-nullable boolean column; BooleanProperty adds primitive getBoolean and setBoolean access.
   */
  public static final QueryAttribute<Workout, Boolean> HAS_ACCESSORY_WORK = new AttributeBuilder<Workout, Boolean>("hasAccessoryWork", boolean.class)
      .setProperty(new BooleanProperty<Workout>() {
        @Override
        public Boolean get(Workout instance) {
          return instance.hasAccessoryWork;
        }

        @Override
        public void set(Workout instance, Boolean value) {
          instance.hasAccessoryWork = value;
        }

        @Override
        public boolean getBoolean(Workout instance) {
          return instance.hasAccessoryWork;
        }

        @Override
        public void setBoolean(Workout instance, boolean value) {
          instance.hasAccessoryWork = value;
        }
      })
      .setPropertyName("hasAccessoryWork")
      .setPropertyState(new Property<Workout, PropertyState>() {
        @Override
        public PropertyState get(Workout instance) {
          return instance.$hasAccessoryWork_state;
        }

        @Override
        public void set(Workout instance, PropertyState value) {
          instance.$hasAccessoryWork_state = value;
        }
      })
      .setGenerated(false)
      .setLazy(false)
      .setNullable(false)
      .setUnique(false)
      .build();

  private PropertyState $type_state;
  /**
   * Nullable column holding the workout's WorkoutType.
   */
  public static final QueryAttribute<Workout, WorkoutType> TYPE = new AttributeBuilder<Workout, WorkoutType>("type", WorkoutType.class)
      .setProperty(new Property<Workout, WorkoutType>() {
        @Override
        public WorkoutType get(Workout instance) {
          return instance.type;
        }

        @Override
        public void set(Workout instance, WorkoutType value) {
          instance.type = value;
        }
      })
      .setPropertyName("type")
      .setPropertyState(new Property<Workout, PropertyState>() {
        @Override
        public PropertyState get(Workout instance) {
          return instance.$type_state;
        }

        @Override
        public void set(Workout instance, PropertyState value) {
          instance.$type_state = value;
        }
      })
      .setGenerated(false)
      .setLazy(false)
      .setNullable(true)
      .setUnique(false)
      .build();

  /**
   * Shares the name "week" and the same foreign-key settings as WEEK but is typed as an int. This
   * lets queries compare the raw foreign-key value without a Week object. It has no property
   * accessors, so it is added to $TYPE as an expression, not as an attribute.
   */
  public static final QueryExpression<Integer> WEEK_ID = new AttributeBuilder<Workout, Integer>("week", int.class)
      .setGenerated(false)
      .setLazy(false)
      .setNullable(true)
      .setUnique(false)
      .setForeignKey(true)
      .setReferencedClass(Week.class)
      .setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
          return Week.ID;
        }
      })
      .setDeleteAction(ReferentialAction.CASCADE)
      .setUpdateAction(ReferentialAction.CASCADE)
      .setCascadeAction(CascadeAction.SAVE)
      .setMappedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
          return Week.WORKOUTS;
        }
      })
      .build();

  /**
   * Entity metadata used by every proxy and by PARCELER. It has to follow all the attribute
   * fields, because static initialization runs in textual order and an earlier position would
   * register nulls.
   */
  public static final Type<Workout> $TYPE =
      new TypeBuilder<Workout>(Workout.class, "Workout")
          .setBaseType(BaseWorkout.class)
          .setCacheable(true)
          .setImmutable(false)
          .setReadOnly(false)
          .setStateless(false)
          .setFactory(new Supplier<Workout>() {
      @Override
      public Workout get() {
        // Factory used when the framework needs a fresh instance, for example when loading rows or
        // reading a Parcel.
        return new Workout();
      }
    })
          .setProxyProvider(new Function<Workout, EntityProxy<Workout>>() {
            @Override
            public EntityProxy<Workout> apply(Workout instance) {
              // Gives the framework each instance's own proxy, so its values and state are the
              // ones the accessors use.
              return instance.$proxy;
            }
          })
          .addAttribute(SETS)
          .addAttribute(HAS_ACCESSORY_WORK)
          .addAttribute(COMMENTS)
          .addAttribute(TITLE)
          .addAttribute(ID)
          .addAttribute(WEEK)
          .addAttribute(DAY)
          .addAttribute(TYPE)
          .addExpression(WEEK_ID)
          .build();

  /**
   * Declared after $TYPE so it receives the built type rather than null; CREATOR and writeToParcel
   * both go through it.
   */
  private static final EntityParceler<Workout> PARCELER = new EntityParceler<Workout>($TYPE);
}
