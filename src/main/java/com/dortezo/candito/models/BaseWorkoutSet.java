package com.dortezo.candito.models;

import io.requery.Entity;
import io.requery.Generated;
import io.requery.Key;
import io.requery.ManyToOne;
import io.requery.Persistable;

@Entity
abstract class BaseWorkoutSet implements Persistable {
  @Generated @Key int id;
  @ManyToOne BaseWorkout workout;
  String repRange;
  Exercise exercise;
  double weightPercentage;
  double additionalWeightKg;
  double additionalWeightLb;
  int sequence;

  BaseWorkoutSet() { }

  BaseWorkoutSet(String repRange, double weightPercentage, Exercise exercise, int sequence) {
    this.repRange = repRange;
    this.weightPercentage = weightPercentage;
    this.exercise = exercise;
    this.sequence = sequence;
  }

  BaseWorkoutSet(String repRange, double weightPercentage, double additionalWeightKg, double additionalWeightLb, Exercise exercise, int sequence) {
    this(repRange, weightPercentage, exercise, sequence);
    this.additionalWeightKg = additionalWeightKg;
    this.additionalWeightLb = additionalWeightLb;
  }

}
