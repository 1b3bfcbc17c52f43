/*
 * Draws a cosmic dragon at the size its growth stage calls for, then, while the dragon is
 * breathing, draws the same model a second time with a glow texture. Both textures are built once
 * per renderer from the name it is given. The render method reads the entity's renderScale and
 * isBreathing values, which come from data the entity keeps in sync from the server.
 */
package com.milario.cosmicdragons.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.milario.cosmicdragons.client.model.CosmicDragonModel;
import com.milario.cosmicdragons.entity.CosmicDragon;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import org.joml.Quaternionf;

public class CosmicDragonRenderer<T extends CosmicDragon> extends MobRenderer<T, CosmicDragonModel<T>> {
    /**
     * Model layer shared by every renderer instance; the constructor bakes the model from it, so
     * one geometry serves every dragon drawn this way.
     */
    public static final ModelLayerLocation LAYER = new ModelLayerLocation(new ResourceLocation("cosmicdragons", "cosmic_dragon"), "main");
    private final ResourceLocation texture;
    private final ResourceLocation emissive;

    public CosmicDragonRenderer(EntityRendererProvider.Context ctx, String name) {
        super(ctx, new CosmicDragonModel<>(ctx.m_174023_(LAYER)), 1.0F);
        // For the name "space" the paths become textures/entity/space_dragon.png and
        // textures/entity/space_emissive.png in the cosmicdragons namespace.
        this.texture = new ResourceLocation("cosmicdragons", "textures/entity/" + name + "_dragon.png");
        this.emissive = new ResourceLocation("cosmicdragons", "textures/entity/" + name + "_emissive.png");
    }

    @Override
    public void m_7392_(T entity, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int light) {
        // Pushed before scaling so the scale applies to this dragon only; the matching pop at the
        // end restores the stack for whatever is drawn next.
        poseStack.m_85836_();
        // The scale is clamped so it never drops below 0.1; a stage 3 dragon (5.80) is drawn at
        // 5.8 times model size.
        float scale = Math.max(0.1F, entity.renderScale());
        poseStack.m_85841_(scale, scale, scale);
        super.m_7392_(entity, yaw, partialTick, poseStack, buffers, light);
        // The parent render pops its own turn, flip and offset, so the glow pass applies them again
        // on the scaled pose to line up with the body. It only draws while the synced breathing
        // flag is set.
        if (entity.isBreathing()) {
            // partialTick blends the two rotation fields, the result is taken from 180 degrees,
            // and multiplying by π/180 turns it into radians.
            poseStack.m_252781_(new Quaternionf().rotationY((180.0F - Mth.m_14189_(partialTick, entity.f_20884_, entity.f_20883_)) * ((float)Math.PI / 180F)));
            poseStack.m_85841_(-1.0F, -1.0F, 1.0F);
            poseStack.m_85837_(0.0, -1.501F, 0.0);
            // Each frame asks the buffer source for a consumer of the emissive texture's render
            // type; the base texture is not reused for the glow pass.
            VertexConsumer glow = buffers.m_6299_(RenderType.m_110488_(this.emissive));
            this.f_115290_.m_7695_(poseStack, glow, 15728880, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        }
        poseStack.m_85849_();
    }

    /**
     * Returns the base texture fixed at construction, whatever the stage or breath state.
     */
    @Override public ResourceLocation m_5478_(T entity) { return this.texture; }
}
