/*
 * Builds a four-legged winged dragon model as a tree of named parts and poses it on every frame
 * from the entity's stage, flight direction, motion and breathing state. createLayer builds the
 * tree. The body sits at the root, with chest, neck chain, head, wings and front legs under it,
 * and the tail chain, back legs and dorsal spikes hang off the body. The constructor fetches those
 * parts back by the same names and keeps them in fields. The animation method writes angles and
 * flags into those fields, and the render method hands the whole tree to root. Stage 3 and above
 * selects the ancient pose set, which has slower and wider wingbeats, a turn toward the flight
 * direction, and the crown horns and spike parts flagged on.
 */
package com.milario.cosmicdragons.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.milario.cosmicdragons.entity.CosmicDragon;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/**
 * T can be any entity, so every dragon-specific read below first checks for CosmicDragon. Other
 * entities fall back to stage 0 and not breathing.
 */
public class CosmicDragonModel<T extends Entity> extends EntityModel<T> {
    /**
     * These are handles into the part tree, assigned once in the constructor and rewritten by the
     * animation method on every frame.
     */
    public final ModelPart root, body, chest, neck1, neck2, head, jaw;
    public final ModelPart leftWing, rightWing, leftWingTip, rightWingTip, leftWingOuter, rightWingOuter;
    public final ModelPart tail1, tail2, tail3, tail4;
    public final ModelPart leftLeg, rightLeg, leftBackLeg, rightBackLeg;
    public final ModelPart horns, crownHorns, dorsalSpikes, tailSpikes;
    /**
     * Both emitters share a pivot and a texture offset; they differ only in depth start and spin
     * direction.
     */
    public final ModelPart emitterA, emitterB, foreheadMark;

    /**
     * Walks the same parent chain that createLayer built, so each name has to be looked up under
     * the part it was added to. For example, tail_spikes is found under tail2 and left_wing_outer
     * under left_wing_tip. Renaming or reparenting a part in createLayer needs the matching change
     * here.
     */
    public CosmicDragonModel(ModelPart root) {
        this.root = root;
        this.body = root.m_171324_("body");
        this.chest = body.m_171324_("chest");
        this.neck1 = chest.m_171324_("neck1");
        this.neck2 = neck1.m_171324_("neck2");
        this.head = neck2.m_171324_("head");
        this.jaw = head.m_171324_("jaw");
        this.leftWing = chest.m_171324_("left_wing");
        this.rightWing = chest.m_171324_("right_wing");
        this.leftWingTip = leftWing.m_171324_("left_wing_tip");
        this.rightWingTip = rightWing.m_171324_("right_wing_tip");
        this.leftWingOuter = leftWingTip.m_171324_("left_wing_outer");
        this.rightWingOuter = rightWingTip.m_171324_("right_wing_outer");
        this.tail1 = body.m_171324_("tail1");
        this.tail2 = tail1.m_171324_("tail2");
        this.tail3 = tail2.m_171324_("tail3");
        this.tail4 = tail3.m_171324_("tail4");
        this.leftLeg = chest.m_171324_("left_leg");
        this.rightLeg = chest.m_171324_("right_leg");
        this.leftBackLeg = body.m_171324_("left_back_leg");
        this.rightBackLeg = body.m_171324_("right_back_leg");
        this.horns = head.m_171324_("horns");
        this.crownHorns = head.m_171324_("crown_horns");
        this.dorsalSpikes = body.m_171324_("dorsal_spikes");
        this.tailSpikes = tail2.m_171324_("tail_spikes");
        this.emitterA = head.m_171324_("emitter_a");
        this.emitterB = head.m_171324_("emitter_b");
        this.foreheadMark = head.m_171324_("forehead_mark");
    }

    /**
     * Each part is added to its parent, and that parent is then fetched back by name so its own
     * children can be attached. The nesting lets an angle set on body, chest, a wing or a tail
     * segment carry every part beneath it.
     */
    public static LayerDefinition createLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        // ===== GLOBAL BODY CENTER =====
        root.m_171599_("body",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 0)
                        .m_171481_(-8.0F, -6.0F, -13.0F, 16.0F, 12.0F, 26.0F),
                PartPose.m_171419_(0.0F, 12.0F, 0.0F));

        PartDefinition body = root.m_171597_("body");

        // Heavier chest/tree trunk torso.
        body.m_171599_("chest",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 40)
                        .m_171481_(-10.0F, -8.0F, -9.0F, 20.0F, 16.0F, 18.0F),
                PartPose.m_171419_(0.0F, -1.0F, -10.0F));

        PartDefinition chest = body.m_171597_("chest");

        // Lower, more horizontal dinosaur-like neck.
        chest.m_171599_("neck1",
                CubeListBuilder.m_171558_()
                        .m_171514_(70, 0)
                        .m_171481_(-6.0F, -7.0F, -10.0F, 12.0F, 14.0F, 13.0F),
                PartPose.m_171419_(0.0F, -2.0F, -12.0F));

        PartDefinition neck1 = chest.m_171597_("neck1");

        neck1.m_171599_("neck2",
                CubeListBuilder.m_171558_()
                        .m_171514_(70, 28)
                        .m_171481_(-5.0F, -6.0F, -9.0F, 10.0F, 12.0F, 11.0F),
                PartPose.m_171419_(0.0F, -1.0F, -9.0F));

        PartDefinition neck2 = neck1.m_171597_("neck2");

        neck2.m_171599_("head",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 72)
                        .m_171481_(-7.0F, -7.0F, -12.0F, 14.0F, 14.0F, 16.0F),
                PartPose.m_171419_(0.0F, -1.0F, -9.0F));

        PartDefinition head = neck2.m_171597_("head");

        head.m_171599_("jaw",
                CubeListBuilder.m_171558_()
                        .m_171514_(60, 72)
                        .m_171481_(-6.0F, 0.0F, -11.0F, 12.0F, 6.0F, 13.0F),
                PartPose.m_171419_(0.0F, 4.0F, -10.0F));

        head.m_171599_("horns",
                CubeListBuilder.m_171558_()
                        .m_171514_(110, 0)
                        .m_171481_(-8.0F, -12.0F, -4.0F, 4.0F, 8.0F, 5.0F)
                        .m_171481_(4.0F, -12.0F, -4.0F, 4.0F, 8.0F, 5.0F)
                        .m_171481_(-6.0F, -14.0F, 0.0F, 3.0F, 7.0F, 4.0F)
                        .m_171481_(3.0F, -14.0F, 0.0F, 3.0F, 7.0F, 4.0F),
                PartPose.f_171404_);

        // crown_horns, dorsal_spikes and tail_spikes are always built. Their flags are set from
        // the ancient stage at the end of the animation method.
        head.m_171599_("crown_horns",
                CubeListBuilder.m_171558_()
                        .m_171514_(126, 0)
                        .m_171481_(-11.0F, -10.0F, 2.0F, 3.0F, 8.0F, 3.0F)
                        .m_171481_(8.0F, -10.0F, 2.0F, 3.0F, 8.0F, 3.0F)
                        .m_171481_(-2.0F, -15.0F, 2.0F, 4.0F, 8.0F, 3.0F),
                PartPose.f_171404_);

        // Hidden emitters use one 22x22 texture, rotated around the muzzle.
        head.m_171599_("emitter_a",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 88)
                        .m_171481_(-11.0F, -11.0F, -1.0F, 22.0F, 22.0F, 1.0F),
                PartPose.m_171419_(0.0F, 0.0F, -13.0F));

        // This has the same texture offset and pivot as emitter_a, but its one-unit depth starts
        // at 0 instead of -1. The two sheets therefore sit back to back at the pivot and can turn
        // in opposite directions.
        head.m_171599_("emitter_b",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 88)
                        .m_171481_(-11.0F, -11.0F, 0.0F, 22.0F, 22.0F, 1.0F),
                PartPose.m_171419_(0.0F, 0.0F, -13.0F));

        // Small central mark only.
        head.m_171599_("forehead_mark",
                CubeListBuilder.m_171558_()
                        .m_171514_(88, 72)
                        .m_171481_(-4.0F, -8.0F, -12.0F, 8.0F, 5.0F, 1.0F),
                PartPose.f_171404_);

        // Huge wings mounted on shoulders.
        chest.m_171599_("left_wing",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 106)
                        .m_171481_(0.0F, -2.0F, -11.0F, 24.0F, 2.0F, 27.0F),
                PartPose.m_171419_(8.0F, -7.0F, 0.0F));

        PartDefinition leftWing = chest.m_171597_("left_wing");

        // Each wing section attaches one unit inside the far edge of its parent. The wing spans 24
        // across and the tip is placed at 23; the tip spans 23 and the outer piece is placed at
        // 22.
        leftWing.m_171599_("left_wing_tip",
                CubeListBuilder.m_171558_()
                        .m_171514_(46, 106)
                        .m_171481_(0.0F, -1.0F, -9.0F, 23.0F, 2.0F, 18.0F),
                PartPose.m_171419_(23.0F, 0.0F, 9.0F));

        leftWing.m_171597_("left_wing_tip").m_171599_("left_wing_outer",
                CubeListBuilder.m_171558_()
                        .m_171514_(88, 106)
                        .m_171481_(0.0F, -1.0F, -6.0F, 18.0F, 2.0F, 12.0F),
                PartPose.m_171419_(22.0F, 0.0F, 9.0F));

        // Mirror of left_wing: the cube runs toward negative x from a pivot at -8 instead of
        // positive x from 8, with the same texture offset. This lets the animation simply negate
        // the left-side angles.
        chest.m_171599_("right_wing",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 106)
                        .m_171480_()
                        .m_171481_(-24.0F, -2.0F, -11.0F, 24.0F, 2.0F, 27.0F),
                PartPose.m_171419_(-8.0F, -7.0F, 0.0F));

        PartDefinition rightWing = chest.m_171597_("right_wing");

        rightWing.m_171599_("right_wing_tip",
                CubeListBuilder.m_171558_()
                        .m_171514_(46, 106)
                        .m_171480_()
                        .m_171481_(-23.0F, -1.0F, -9.0F, 23.0F, 2.0F, 18.0F),
                PartPose.m_171419_(-23.0F, 0.0F, 9.0F));

        rightWing.m_171597_("right_wing_tip").m_171599_("right_wing_outer",
                CubeListBuilder.m_171558_()
                        .m_171514_(88, 106)
                        .m_171480_()
                        .m_171481_(-18.0F, -1.0F, -6.0F, 18.0F, 2.0F, 12.0F),
                PartPose.m_171419_(-22.0F, 0.0F, 9.0F));

        // Tree-trunk tail.
        body.m_171599_("tail1",
                CubeListBuilder.m_171558_()
                        .m_171514_(104, 16)
                        .m_171481_(-5.0F, -4.0F, 0.0F, 10.0F, 8.0F, 14.0F),
                PartPose.m_171419_(0.0F, 3.0F, 12.0F));

        PartDefinition tail1 = body.m_171597_("tail1");

        // Each tail segment starts one unit before the end of the previous one. tail1 is 14 long
        // and tail2 starts at 13, tail2 is 13 long and tail3 starts at 12, and tail3 is 14 long
        // and tail4 starts at 13.
        tail1.m_171599_("tail2",
                CubeListBuilder.m_171558_()
                        .m_171514_(104, 38)
                        .m_171481_(-4.0F, -3.0F, 0.0F, 8.0F, 6.0F, 13.0F),
                PartPose.m_171419_(0.0F, 1.0F, 13.0F));

        PartDefinition tail2 = tail1.m_171597_("tail2");

        tail2.m_171599_("tail3",
                CubeListBuilder.m_171558_()
                        .m_171514_(104, 58)
                        .m_171481_(-3.0F, -2.0F, 0.0F, 6.0F, 4.0F, 14.0F),
                PartPose.m_171419_(0.0F, 0.0F, 12.0F));

        tail2.m_171599_("tail_spikes",
                CubeListBuilder.m_171558_()
                        .m_171514_(130, 20)
                        .m_171481_(-1.0F, -8.0F, 3.0F, 2.0F, 7.0F, 4.0F)
                        .m_171481_(-1.0F, -7.0F, 9.0F, 2.0F, 6.0F, 4.0F),
                PartPose.f_171404_);

        tail2.m_171597_("tail3").m_171599_("tail4",
                CubeListBuilder.m_171558_()
                        .m_171514_(130, 40)
                        .m_171481_(-2.0F, -2.0F, 0.0F, 4.0F, 4.0F, 13.0F),
                PartPose.m_171419_(0.0F, 0.0F, 13.0F));

        // Front legs: large dinosaur legs under the chest.
        chest.m_171599_("left_leg",
                CubeListBuilder.m_171558_()
                        .m_171514_(88, 88)
                        .m_171481_(-3.0F, 0.0F, -4.0F, 6.0F, 14.0F, 8.0F),
                PartPose.m_171419_(7.0F, 5.0F, -5.0F));

        chest.m_171599_("right_leg",
                CubeListBuilder.m_171558_()
                        .m_171514_(88, 88)
                        .m_171480_()
                        .m_171481_(-3.0F, 0.0F, -4.0F, 6.0F, 14.0F, 8.0F),
                PartPose.m_171419_(-7.0F, 5.0F, -5.0F));

        // Rear legs: much heavier hips / haunches.
        body.m_171599_("left_back_leg",
                CubeListBuilder.m_171558_()
                        .m_171514_(112, 76)
                        .m_171481_(-3.0F, 0.0F, -4.0F, 6.0F, 15.0F, 8.0F),
                PartPose.m_171419_(7.0F, 5.0F, 7.0F));

        body.m_171599_("right_back_leg",
                CubeListBuilder.m_171558_()
                        .m_171514_(112, 76)
                        .m_171480_()
                        .m_171481_(-3.0F, 0.0F, -4.0F, 6.0F, 15.0F, 8.0F),
                PartPose.m_171419_(-7.0F, 5.0F, 7.0F));

        // Four spikes run along the spine from z -10 to 12, getting shorter toward the tail.
        body.m_171599_("dorsal_spikes",
                CubeListBuilder.m_171558_()
                        .m_171514_(120, 58)
                        .m_171481_(-1.0F, -11.0F, -10.0F, 2.0F, 6.0F, 4.0F)
                        .m_171481_(-1.0F, -12.0F, -3.0F, 2.0F, 7.0F, 4.0F)
                        .m_171481_(-1.0F, -11.0F, 5.0F, 2.0F, 6.0F, 4.0F)
                        .m_171481_(-1.0F, -9.0F, 12.0F, 2.0F, 5.0F, 4.0F),
                PartPose.f_171404_);

        return LayerDefinition.m_171565_(mesh, 160, 128);
    }

    /**
     * Runs before each render. It rewrites every animated angle from scratch except root's, which
     * eases from its previous value. Any angle that only one stage branch sets must be reset in
     * the other branch, or it carries over.
     */
    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Entities that are not CosmicDragon get stage 0, so they always take the non-ancient
        // path.
        int stage = entity instanceof CosmicDragon d ? d.getStage() : 0;
        boolean ancient = stage >= 3;

        // Converts degrees to radians; a 90 degree look becomes about 1.571.
        head.f_104204_ = netHeadYaw * ((float)Math.PI / 180F);
        head.f_104203_ = headPitch * ((float)Math.PI / 180F);

        if (ancient && entity instanceof CosmicDragon d) {
            Vec3 dir = d.getFlightDirection();
            float horizontal = (float) Math.sqrt(dir.f_82479_ * dir.f_82479_ + dir.f_82481_ * dir.f_82481_);
            // Flight direction (0, 0, -1) gives a target yaw of 0, and (1, 0, 0) gives about
            // -1.571.
            float targetYaw = (float) Math.atan2(-dir.f_82479_, -dir.f_82481_);
            // The 0.001 floor keeps the second argument positive. A straight-up direction (0, 1,
            // 0) therefore gives a pitch just under 1.571 instead of depending on a zero divisor.
            float targetPitch = (float) Math.atan2(dir.f_82480_, Math.max(0.001F, horizontal));

            // root keeps its value from the previous call, so this step builds up toward the
            // target over several frames rather than snapping to it.
            // rotLerp wraps in degrees, so the yaw goes through degrees to turn the short way.
            root.f_104204_ = Mth.m_14189_(0.12F, root.f_104204_ * (180F / (float)Math.PI), targetYaw * (180F / (float)Math.PI)) * ((float)Math.PI / 180F);
            root.f_104203_ = Mth.m_14179_(0.12F, root.f_104203_, targetPitch);

            // Ancient dragons face their flight direction, so the head eases back to neutral.
            head.f_104204_ = Mth.m_14179_(0.22F, head.f_104204_, 0.0F);
            head.f_104203_ = Mth.m_14179_(0.22F, head.f_104203_, 0.0F);
        } else {
            // This uses the same 0.12 step toward zero, so a model leaving the ancient stage
            // levels out over several frames.
            root.f_104204_ = Mth.m_14179_(0.12F, root.f_104204_, 0.0F);
            root.f_104203_ = Mth.m_14179_(0.12F, root.f_104203_, 0.0F);
        }

        float turn = 0.0F;
        float climb = 0.0F;

        // turn and climb are the x and y components of the flight direction. Below stage 3 both
        // stay 0.
        if (ancient && entity instanceof CosmicDragon d) {
            Vec3 dir = d.getFlightDirection();
            turn = (float) dir.f_82479_;
            climb = (float) dir.f_82480_;
        }

        // The clamp keeps the phase shifts below within 0.45 and 0.50 even if the direction is
        // longer than one.
        climb = Math.max(-1.0F, Math.min(1.0F, climb));
        turn = Math.max(-1.0F, Math.min(1.0F, turn));

        // The motion length is scaled by 1.7 and capped at 1. A length of 0.3 gives 0.51, and 0.7
        // gives 1.19, which is capped to 1.0.
        float speed = Math.min(1.0F, (float) entity.m_20184_().m_82553_() * 1.7F);

        // Ancient wings beat at 0.25 per tick with amplitude 0.42, younger ones at 0.38 with 0.32.
        // turn shifts the phase by up to 0.45 either way.
        float wingFlap = Mth.m_14031_(ageInTicks * (ancient ? 0.25F : 0.38F) + turn * 0.45F)
                * (ancient ? 0.42F : 0.32F);

        // The tip uses the same rate as the main wing but runs 0.80 ahead in phase, plus up to
        // 0.50 from climb, so it bends out of step with the inner wing.
        float wingTip = Mth.m_14031_(ageInTicks * (ancient ? 0.25F : 0.38F) + 0.80F + climb * 0.50F)
                * (ancient ? 0.30F : 0.18F);

        if (ancient) {
            // This offsets the flap instead of scaling it. climb 1 and speed 1 add 0.2 to every
            // frame's value.
            wingFlap += climb * 0.12F + speed * 0.08F;
        }

        leftWing.f_104205_ = wingFlap;
        // The right side takes the negated value because its geometry is mirrored in x.
        rightWing.f_104205_ = -wingFlap;

        leftWingTip.f_104205_ = wingTip;
        rightWingTip.f_104205_ = -wingTip;

        // The outer piece is a child of the tip, so its 70 percent adds on top of the tip's angle.
        leftWingOuter.f_104205_ = wingTip * 0.70F;
        rightWingOuter.f_104205_ = -wingTip * 0.70F;

        if (ancient) {
            // A slow extra wing motion on two more angles. It exists only in the ancient pose and
            // is zeroed in the else branch.
            leftWing.f_104203_ = Mth.m_14031_(ageInTicks * 0.18F) * 0.10F;
            rightWing.f_104203_ = -Mth.m_14031_(ageInTicks * 0.18F) * 0.10F;

            leftWing.f_104204_ = 0.16F + Mth.m_14031_(ageInTicks * 0.11F) * 0.08F;
            rightWing.f_104204_ = -0.16F - Mth.m_14031_(ageInTicks * 0.11F) * 0.08F;

            // Each segment is 0.5 further along in phase with a larger amplitude. Because the
            // segments are nested, the angles add toward the tip, which gives a wave that grows
            // along the tail.
            tail1.f_104204_ = Mth.m_14031_(ageInTicks * 0.065F) * 0.18F;
            tail2.f_104204_ = Mth.m_14031_(ageInTicks * 0.065F + 0.5F) * 0.25F;
            tail3.f_104204_ = Mth.m_14031_(ageInTicks * 0.065F + 1.0F) * 0.32F;
            tail4.f_104204_ = Mth.m_14031_(ageInTicks * 0.065F + 1.5F) * 0.38F;
        } else {
            // Clears the ancient-only wing angles so they do not linger after the stage drops.
            leftWing.f_104204_ = rightWing.f_104204_ = leftWing.f_104203_ = rightWing.f_104203_ = 0.0F;

            // The younger tail sways faster (0.1 against 0.065) with smaller amplitudes and closer
            // phase steps.
            tail1.f_104204_ = Mth.m_14031_(ageInTicks * 0.1F) * 0.12F;
            tail2.f_104204_ = Mth.m_14031_(ageInTicks * 0.1F + 0.35F) * 0.18F;
            tail3.f_104204_ = Mth.m_14031_(ageInTicks * 0.1F + 0.70F) * 0.25F;
            tail4.f_104204_ = Mth.m_14031_(ageInTicks * 0.1F + 1.0F) * 0.28F;
        }

        // Scaled by limbSwingAmount, so a still entity has no leg swing. Ancient dragons step with
        // about half the younger amplitude.
        float legSwing = Mth.m_14089_(limbSwing * 0.6F) * limbSwingAmount * (ancient ? 0.35F : 0.65F);

        // Diagonal pairs share a sign: front-left with back-right, and front-right with back-left.
        leftLeg.f_104203_ = legSwing;
        rightLeg.f_104203_ = -legSwing;
        leftBackLeg.f_104203_ = -legSwing;
        rightBackLeg.f_104203_ = legSwing;

        // Breathing drives both the open jaw and the emitter flags below.
        boolean attacking = entity instanceof CosmicDragon d && d.isBreathing();
        jaw.f_104203_ = attacking ? 0.14F : 0.0F;

        // The emitter angles grow with ageInTicks in opposite directions, so the back-to-back
        // sheets counter-rotate.
        emitterA.f_104207_ = emitterB.f_104207_ = attacking;
        emitterA.f_104204_ = ageInTicks * 0.18F;
        emitterB.f_104204_ = -ageInTicks * 0.18F;

        // These three flags follow the stage, not breathing.
        crownHorns.f_104207_ = ancient;
        dorsalSpikes.f_104207_ = ancient;
        tailSpikes.f_104207_ = ancient;
    }

    /**
     * Only root is passed on, so every other part is reached through the tree built in
     * createLayer.
     */
    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int light, int overlay, float red, float green, float blue, float alpha) {
        root.m_104306_(poseStack, vertexConsumer, light, overlay, red, green, blue, alpha);
    }
}
