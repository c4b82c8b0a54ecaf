package com.dortezo.candito.models;

import android.os.Parcelable;

import io.requery.Entity;
import io.requery.Generated;
import io.requery.Key;
import io.requery.ManyToOne;
import io.requery.OneToMany;
import io.requery.Persistable;

import java.util.HashSet;
import java.util.Set;

@Entity
public abstract class BaseWorkout implements Persistable, Parcelable {
  @Generated @Key int id;
  @ManyToOne BaseWeek week;
  String title;
  WorkoutType type;
  public int day;
  boolean hasAccessoryWork;
  @OneToMany(mappedBy = "workout") Set<Comment> comments;
  @OneToMany(mappedBy = "workout") Set<BaseWorkoutSet> sets;

  BaseWorkout() { }

  BaseWorkout(int day, WorkoutType type) {
    this.day = day;
    this.type = type;
    if (comments != null) { comments = new HashSet<>(comments); }
    if (sets != null) { sets = new HashSet<>(sets); }
  }

  BaseWorkout(int day, WorkoutType type, boolean hasAccessoryWork) {
    this(day, type);
    this.hasAccessoryWork = hasAccessoryWork;
  }

}
