package com.example.heliporto;

import com.iafenvoy.ghast.entity.HappyGhastEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Bloco do Heliporto. Clicar com o ghast AINDA PRESO na corda abre o painel de
 * configuracao (velocidade, tamanho, cor e NOME). Clicar SEM o ghast na mao abre a
 * lista de ghasts salvos para CHAMAR um deles (mesmo de outra dimensao).
 */
public class HeliportoBlock extends Block {
    public HeliportoBlock(BlockBehaviour.Properties props) {
        super(props);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        if (level.isClientSide) return InteractionResult.SUCCESS;
        if (!(player instanceof ServerPlayer sp)) return InteractionResult.PASS;

        // Ghast AINDA preso na corda -> painel de configuracao/cadastro.
        HappyGhastEntity leashed = Heliporto.findLeashedGhast(sp);
        if (leashed != null) {
            Heliporto.openConfig(sp, leashed);
            return InteractionResult.SUCCESS;
        }

        // Sem ghast na mao -> lista de ghasts salvos para CHAMAR (funciona em outra dimensao).
        Heliporto.openGhastList(sp);
        return InteractionResult.SUCCESS;
    }
}
